/*
 * Baidu banner that extends BaseBaiDuBanner directly with no intermediate class and supplies a
 * fixed place ID constant; all other behavior is inherited.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._3_2;

import android.content.Context;

import com.cymevik.dance.presenter.ads.baidu.banner.BaseBaiDuBanner;

public class InterestVideoInfoFlowBanner extends BaseBaiDuBanner {
    public InterestVideoInfoFlowBanner(Context context) {
        super(context);
    }

    @Override
    protected String getBannerID() {
        return "BAIDU_AD_PLACE_ID_INTEREST_VIDEO_INFO_FLOW";
    }
}
