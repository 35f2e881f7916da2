/*
 * A TMNaTmView subclass that keeps both layout-inflation constructors and adds a public mIsFirst
 * flag, which starts true.
 */
package com.cymevik.dance.presenter.ads.ta;

import android.content.Context;
import android.util.AttributeSet;

import com.db.ta.sdk.TMNaTmView;

public class MyTMNaTmView extends TMNaTmView {
    public boolean mIsFirst = true;

    public MyTMNaTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTMNaTmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes slotId unchanged to TMNaTmView.loadAd and adds no behaviour of its own.
     */
    @Override
    public void loadAd(int slotId) {
        super.loadAd(slotId);
    }
}
