package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.ta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgBean;

/**
 * Puts a Tuia native ad view into its row (item_ad_container).
 */
public class TaLeftTitleRightImgHolder extends BaseMuiltyViewHolder<TaLeftTitleRightImgBean> {
    @Override
    public void init(TaLeftTitleRightImgBean bean, BaseViewHolder helper, Context context) {
        show((ViewGroup) helper.itemView, bean.getView());
    }

    /**
     * The view is read at once, so the bean must carry a non-null view. Binding a view to the row
     * that already holds it does nothing, so it is not detached and re-added.
     */
    static void show(ViewGroup container, View view) {
        if (view.getParent() == container) {
            return;
        }
        // Drops whatever the recycled row showed before.
        container.removeAllViews();
        // An ad view has one parent: a recycled row may still hold it.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
