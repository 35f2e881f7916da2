/*
 * Stand-in for the jaeger StatusBarUtil library (not served): colours the status bar.
 */
package com.jaeger.library;

import android.app.Activity;
import android.os.Build;

public class StatusBarUtil {
    public static void setColor(Activity activity, int color) {
        // This stub sets the exact colour and does nothing below Lollipop; the library darkens the
        // colour by its default alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
