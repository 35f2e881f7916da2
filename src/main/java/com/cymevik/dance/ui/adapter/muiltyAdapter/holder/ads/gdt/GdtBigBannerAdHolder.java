package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Shows a GDT express ad in its row (item_gdt_up_text_down_img, a container); a row without an
 * ad stays empty.
 */
public class GdtBigBannerAdHolder extends BaseMuiltyViewHolder<GdtBigBannerBean> {
    @Override
    public void init(GdtBigBannerBean bean, BaseViewHolder helper, Context context) {
        ViewGroup container = (ViewGroup) helper.itemView;
        // Cleared first, so a recycled row never shows the previous ad when this bean has none.
        container.removeAllViews();
        NativeExpressADView adView = bean.getAdView();
        if (adView == null) {
            return;
        }
        // An ad view has one parent: a recycled row may still hold it.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        // Rendered only after it is attached to this row, and again on every bind.
        adView.render();
    }
}
