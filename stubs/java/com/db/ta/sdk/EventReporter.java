/*
 * Stand-in for the Tuia ad SDK internals (not served): reports an ad event (exposure 0,
 * click 1) to the ad server (path ta/event).
 */
package com.db.ta.sdk;

import android.content.Context;

import com.db.ta.sdk.http.EventRequest;
import com.db.ta.sdk.http.TmResponse;
import com.google.gson.JsonElement;

public class EventReporter {
    private final Context mContext;
    private ReportListener mListener;

    public EventReporter(TmResponse.TmResponseBuilder builder, ReportListener listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    public void report(EventRequest request) {
        TaHttp.get(mContext, "ta/event", request.getParams(), new TaHttp.Callback() {
            @Override
            public void onData(JsonElement data) {
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (mListener != null) {
                    mListener.onFailed(error);
                    mListener.onFailure(error);
                }
            }
        });
    }

    public void release() {
        mListener = null;
    }

    public void destroy() {
        release();
    }
}
