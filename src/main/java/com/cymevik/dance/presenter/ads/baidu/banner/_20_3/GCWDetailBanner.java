/*
 * Baidu banner whose getBannerID returns a fixed place ID constant; creation, display and
 * destruction come from BaseBaiDuBanner.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._20_3;

import android.content.Context;

public class GCWDetailBanner extends BaiDuADBanner_20_3 {

    public GCWDetailBanner(Context context) {
        super(context);
    }

    @Override
    protected String getBannerID() {
        return "BAIDU_AD_PLACE_ID_GCW_DETAIL";
    }
}
