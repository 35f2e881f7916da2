/*
 * Stand-in for the Tuia ad SDK internals (not served): the answer to an ad request. The
 * SDK's views use two sets of names for it, so each method is a no-op that a view may override;
 * AdLoader calls both sets.
 */
package com.db.ta.sdk;

import com.db.ta.sdk.http.BaseResponse;

public abstract class AdLoadListener {
    public void onSuccess(BaseResponse response) {
    }

    public void onResponse(BaseResponse response) {
    }

    public void onFailed(String error) {
    }

    public void onFailure(String error) {
    }

    public void onNoAd() {
    }

    public void onClose() {
    }
}
