/*
 * Baidu banner returning a fixed place ID constant; unlike its package neighbours it extends
 * BaseBaiDuBanner directly, not BaiDuADBanner_20_3.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._20_3;

import android.content.Context;

import com.cymevik.dance.presenter.ads.baidu.banner.BaseBaiDuBanner;

public class SearchBanner extends BaseBaiDuBanner {

    public SearchBanner(Context context) {
        super(context);
    }

    @Override
    protected String getBannerID() {
        return "BAIDU_AD_PLACE_ID_SEARCH";
    }
}
