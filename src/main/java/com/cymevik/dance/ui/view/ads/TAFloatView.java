package com.cymevik.dance.ui.view.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.db.ta.sdk.TMAwView;

/**
 * The floating Tuia ad icon (layout_float_ta); load() asks for the float slot's ad.
 */
public class TAFloatView extends TMAwView {
    private static final int SLOT_ID = 8510;

    public TAFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every instance asks for the same fixed slot.
     */
    public void load() {
        loadAd(SLOT_ID);
    }
}
