/*
 * Stand-in for the Tuia ad SDK internals (not served): what an ad view can be asked to do.
 */
package com.db.ta.sdk;

public interface TmViewControll {
    void loadAd(int adslotId);

    void destroy();

    void setAdListener(TmListener listener);
}
