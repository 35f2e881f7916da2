/*
 * Abstract intermediate with no members of its own; concrete subclasses must implement
 * getBannerID.
 */
package com.cymevik.dance.presenter.ads.baidu.banner._7_3;

import android.content.Context;

import com.cymevik.dance.presenter.ads.baidu.banner.BaseBaiDuBanner;

public abstract class BaiDuADBanner_7_3 extends BaseBaiDuBanner {
    public BaiDuADBanner_7_3(Context context) {
        super(context);
    }

}
