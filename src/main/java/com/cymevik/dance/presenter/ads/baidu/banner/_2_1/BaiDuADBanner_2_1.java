/*
 * Abstract intermediate adding no members; concrete subclasses still supply the place ID via
 * getBannerID.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._2_1;

import android.content.Context;

import com.cymevik.dance.presenter.ads.baidu.banner.BaseBaiDuBanner;

public abstract class BaiDuADBanner_2_1 extends BaseBaiDuBanner {
    public BaiDuADBanner_2_1(Context context) {
        super(context);
    }

}
