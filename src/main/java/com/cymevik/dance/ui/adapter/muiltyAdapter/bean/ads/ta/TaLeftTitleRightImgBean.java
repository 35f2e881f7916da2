/*
 * Wraps an already loaded ad view as a list row.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.ta.TaLeftTitleRightImgHolder;

/**
 * A row holding a Tuia native ad view.
 */
public class TaLeftTitleRightImgBean implements MultiItemEntity {
    private final View view;

    public TaLeftTitleRightImgBean(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @Override
    public int getItemType() {
        // The holder class's hash is the view type, the key the adapter uses to pick this row's
        // holder; the value is fixed within one run of the app.
        return TaLeftTitleRightImgHolder.class.hashCode();
    }
}
