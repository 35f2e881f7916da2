/*
 * Wraps one Baidu banner AdView whose ad place ID comes from a subclass, builds it during
 * construction, exposes it for adding to a layout and releases it on request; listener callbacks
 * at most log events.
 */
package com.cymevik.dance.presenter.ads.baidu.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public abstract class BaseBaiDuBanner {
    public static final String TAG = BaseBaiDuBanner.class.getSimpleName();
    /**
     * Set once by initBanner; getBannerView returns this same instance every time.
     */
    AdView adView;

    public BaseBaiDuBanner(Context context) {
        initBanner(context);
    }

    /**
     * Runs inside the superclass constructor, so getBannerID executes before any subclass fields
     * are initialized and must not depend on them.
     */
    private void initBanner(Context context) {
        String adPlaceId = getBannerID();
        adView = new AdView(context, adPlaceId);
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w(TAG, "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w(TAG, "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w(TAG, "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {

            }

            public void onAdClose(JSONObject info) {
                Log.w(TAG, "onAdClose");
            }
        });

        // Fills the parent's width and takes only the height the ad content needs.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adView.setLayoutParams(lp);
    }

    public void destory() {
        if (adView != null) {
            adView.destroy();
        }
    }

    public View getBannerView() {
        return adView;
    }

    protected abstract String getBannerID();
}
