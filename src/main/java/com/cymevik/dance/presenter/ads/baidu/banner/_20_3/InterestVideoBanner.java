/*
 * Baidu banner whose getBannerID returns a fixed place ID constant; building, showing and
 * destroying the AdView come from BaseBaiDuBanner.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._20_3;

import android.content.Context;

public class InterestVideoBanner extends BaiDuADBanner_20_3 {

    public InterestVideoBanner(Context context) {
        super(context);
    }

    @Override
    protected String getBannerID() {
        return "BAIDU_AD_PLACE_ID_INTEREST_VIDEO";
    }
}
