/*
 * Stand-in for the Tuia ad SDK internals (not served): the events of an ad view.
 */
package com.db.ta.sdk;

public interface TmListener {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();
}
