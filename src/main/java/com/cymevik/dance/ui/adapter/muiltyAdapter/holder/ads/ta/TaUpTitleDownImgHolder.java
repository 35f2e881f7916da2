package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.ta;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgBean;

/**
 * Puts a Tuia native ad view into its row (item_ad_container) of the video list.
 */
public class TaUpTitleDownImgHolder extends BaseMuiltyViewHolder<TaLeftTitleRightImgBean> {
    @Override
    public void init(TaLeftTitleRightImgBean bean, BaseViewHolder helper, Context context) {
        // Same placement as TaLeftTitleRightImgHolder, including its rule that the bean's view be
        // non-null.
        TaLeftTitleRightImgHolder.show((ViewGroup) helper.itemView, bean.getView());
    }
}
