/*
 * Stand-in for the Tuia ad SDK internals (not served): the native ad's sizes.
 */
package com.db.ta.sdk;

public enum TmSize {
    TMNa_750_420(750, 420), TMNa_750_180(750, 180);

    private final int mWidth;
    private final int mHeight;

    TmSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
