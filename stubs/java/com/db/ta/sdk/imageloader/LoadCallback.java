/*
 * Stand-in for the Tuia ad SDK internals (not served): the end of an image load.
 */
package com.db.ta.sdk.imageloader;

public interface LoadCallback {
    void onSuccess();

    void onFailed();
}
