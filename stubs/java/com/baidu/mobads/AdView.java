/*
 * Stand-in for the Baidu mobile ads SDK (not served): a banner that shows a plain placeholder
 * ("广告" on a coloured strip). Once it has a listener it answers on the main Looper, after the
 * call returns, with onAdReady and onAdShow.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends TextView {
    private boolean mDestroyed;

    /**
     * placeId is ignored, unlike the Baidu SDK, which loads the ad of that place.
     */
    public AdView(Context context, String placeId) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3949AB);
        setMinHeight(120);
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                setText("广告");
                listener.onAdReady(AdView.this);
                listener.onAdShow(new JSONObject());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(new JSONObject());
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
    }
}
