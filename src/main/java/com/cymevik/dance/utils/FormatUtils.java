package com.cymevik.dance.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: a countdown (hours, minutes and seconds left) and a date in a pattern.
 */
public class FormatUtils {
    /** For example 3723000 ms gives "01:02:03". */
    public static String formatMillisToTime(long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap at 24: 90000000 ms gives "25:00:00". Any part under a second is
        // dropped.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String formatDate(long millis, String pattern) {
        // This uses the default locale and time zone. A new formatter per call, because
        // SimpleDateFormat is not thread safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
