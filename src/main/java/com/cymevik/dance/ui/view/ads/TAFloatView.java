package com.cymevik.dance.ui.view.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.db.ta.sdk.TMAwView;

/**
 * The Tuia float ad of the home and interest tabs: load() asks for the ad of its slot.
 */
public class TAFloatView extends TMAwView {
    private static final int AD_SLOT_ID = 8510;

    public TAFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load() {
        loadAd(AD_SLOT_ID);
    }
}
