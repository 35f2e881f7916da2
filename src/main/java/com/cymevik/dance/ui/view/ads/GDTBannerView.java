package com.cymevik.dance.ui.view.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.cymevik.dance.presenter.ads.gdt.GDTBannerAds;

/**
 * A GDT banner ad as a view: init() loads it (GDTBannerAds) into this frame.
 */
public class GDTBannerView extends FrameLayout {
    private GDTBannerAds mGDTBannerAds;

    public GDTBannerView(Context context) {
        super(context);
    }

    public void init() {
        // The view's context must be an Activity, or this cast throws.
        mGDTBannerAds = new GDTBannerAds((Activity) getContext());
        addView(mGDTBannerAds.getBannerView());
    }

    public void desory() {
        // Before init() there is no ad, and this does nothing.
        if (mGDTBannerAds != null) {
            mGDTBannerAds.destory();
        }
    }
}
