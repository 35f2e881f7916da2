/*
 * Stand-in for the Tuia ad SDK internals (not served): asks the ad server (path ta/ad) for
 * the ad of a slot and answers on the main Looper: an ad, no ad, or a failure.
 */
package com.db.ta.sdk;

import android.content.Context;

import com.db.ta.sdk.http.AdRequest;
import com.db.ta.sdk.http.BaseResponse;
import com.db.ta.sdk.http.TmResponse;
import com.google.gson.JsonElement;

public class AdLoader {
    private final TmResponse.TmResponseBuilder mBuilder;
    private final Context mContext;
    private AdLoadListener mListener;

    public AdLoader(TmResponse.TmResponseBuilder builder, AdLoadListener listener, Context context) {
        mBuilder = builder;
        mListener = listener;
        mContext = context;
    }

    public void load(AdRequest request) {
        TaHttp.get(mContext, "ta/ad", request.getParams(), new TaHttp.Callback() {
            @Override
            public void onData(JsonElement data) {
                AdLoadListener listener = mListener;
                if (listener == null) {
                    return;
                }
                if (data == null || data.isJsonNull()) {
                    listener.onNoAd();
                    listener.onClose();
                    return;
                }
                BaseResponse response = mBuilder.build(data);
                listener.onSuccess(response);
                listener.onResponse(response);
            }

            @Override
            public void onError(String error) {
                AdLoadListener listener = mListener;
                if (listener != null) {
                    listener.onFailed(error);
                    listener.onFailure(error);
                }
            }
        });
    }

    /** Drops the listener: an answer still on its way is ignored. */
    public void release() {
        mListener = null;
    }

    public void destroy() {
        release();
    }
}
