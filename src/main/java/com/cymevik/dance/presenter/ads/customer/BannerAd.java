/*
 * Loads an AdBean's image URL into the view's iv_ad_banner ImageView and attaches a click listener
 * to that image.
 */
package com.cymevik.dance.presenter.ads.customer;

import android.view.View;
import android.widget.ImageView;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.ads.AdBean;
import com.cymevik.dance.utils.ImageUtils;

public class BannerAd {

    private ImageView mBanner;

    public void init(View view, AdBean bean) {
        // The view must contain iv_ad_banner; otherwise mBanner is null and setOnClickListener
        // throws.
        mBanner = (ImageView) view.findViewById(R.id.iv_ad_banner);
        ImageUtils.loadImage(view.getContext(), bean.getUrl(), mBanner);
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
