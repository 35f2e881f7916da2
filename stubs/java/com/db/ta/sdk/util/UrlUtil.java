/*
 * Stand-in for the Tuia ad SDK internals (not served): makes an ad server URL openable: a
 * scheme-relative one ("//host/...") gets "http:".
 */
package com.db.ta.sdk.util;

public class UrlUtil {
    public static String format(String url) {
        if (url != null && url.startsWith("//")) {
            return "http:" + url;
        }
        return url;
    }

    public static String resolveUrl(String url) {
        return format(url);
    }
}
