/*
 * Baidu banner whose getBannerID returns a fixed place ID constant; building, showing and
 * destroying the AdView come from BaseBaiDuBanner.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._2_1;

import android.content.Context;

public class InterestDialogBanner extends BaiDuADBanner_2_1 {

    public InterestDialogBanner(Context context) {
        super(context);
    }

    @Override
    protected String getBannerID() {
        return "BAIDU_AD_PLACE_ID_INTEREST_DIALOG";
    }
}
