/*
 * Baidu banner whose getBannerID returns a fixed place ID constant; creation, display and
 * destruction come from BaseBaiDuBanner.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._20_3;

import android.content.Context;

public class VideoListBanner extends BaiDuADBanner_20_3 {

    public VideoListBanner(Context context) {
        super(context);
    }

    @Override
    protected String getBannerID() {
        return "BAIDU_AD_PLACE_ID_VIDEO_LIST";
    }
}
