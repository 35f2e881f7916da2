package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import com.cymevik.dance.R;

/**
 * The app's own ad as a big banner image; a tap opens its url.
 */
public class BigBannerHolder extends Banner20_3Holder {
    @Override
    protected int getHolderLayout() {
        // Only the layout differs. It must hold iv_ad_banner, which the inherited init fills.
        return R.layout.item_customer_ad1;
    }
}
