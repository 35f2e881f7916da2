/*
 * Starts loading one native ad when constructed and records, through the SDK listener, whether it
 * arrived. getView hands out the ad view only after that, and destory releases the view and resets
 * the flag so getView returns null again.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta;

import android.view.View;

import com.cymevik.dance.MyApplication;
import com.cymevik.dance.presenter.ads.ta.MyTMNaTmView;
import com.db.ta.sdk.TmListener;

/**
 * Loads the Tuia native ad of the news lists (slot 8511) when made; getView hands out its view
 * once an ad came, and null until then.
 */
public class TaLeftTitleRightImgAds {
    private static final int SLOT_ID = 8511;

    private MyTMNaTmView mTmView;
    /**
     * Set only by onReceiveAd; the failure callbacks leave it false, so after a failed load
     * getView keeps returning null.
     */
    private boolean mReceived;

    public TaLeftTitleRightImgAds() {
        mTmView = new MyTMNaTmView(MyApplication.getInstance(), null);
        mTmView.setAdListener(new TmListener() {
            @Override
            public void onReceiveAd() {
                mReceived = true;
            }

            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdExposure() {
            }
        });
        mTmView.loadAd(SLOT_ID);
    }

    public View getView() {
        return mReceived ? mTmView : null;
    }

    public void destory() {
        mTmView.destroy();
        mReceived = false;
    }
}
