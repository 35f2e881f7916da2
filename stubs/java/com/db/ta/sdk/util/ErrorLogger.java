/*
 * Stand-in for the Tuia ad SDK internals (not served): logs the SDK's errors.
 */
package com.db.ta.sdk.util;

import android.util.Log;

public class ErrorLogger {
    private static final ErrorLogger sInstance = new ErrorLogger();

    public static ErrorLogger getInstance() {
        return sInstance;
    }

    public void log(String error) {
        Log.w("TaSdk", String.valueOf(error));
    }
}
