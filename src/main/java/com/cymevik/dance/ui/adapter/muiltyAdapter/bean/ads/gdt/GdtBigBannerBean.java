package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.gdt.GdtBigBannerAdHolder;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * A GDT express ad row; the view is null when no ad had loaded yet.
 */
public class GdtBigBannerBean implements MultiItemEntity {
    private final NativeExpressADView adView;

    public GdtBigBannerBean(NativeExpressADView adView) {
        // Stored as given, null included.
        this.adView = adView;
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    @Override
    public int getItemType() {
        // Must equal the type register gives GdtBigBannerAdHolder, or the row has no holder.
        return GdtBigBannerAdHolder.class.hashCode();
    }
}
