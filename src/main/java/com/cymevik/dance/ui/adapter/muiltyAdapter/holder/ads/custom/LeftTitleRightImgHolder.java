/*
 * Binds one of the app's own ads to a row: its title and content text, its image, and a tap that
 * opens the ad url in the web screen with the ad title.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomLeftTitlRightImgBean;
import com.cymevik.dance.utils.ImageUtils;

/**
 * The app's own ad with its title and text on the left and its image on the right; a tap opens
 * its url.
 */
public class LeftTitleRightImgHolder extends BaseMuiltyViewHolder<CustomLeftTitlRightImgBean> {
    @Override
    public void init(final CustomLeftTitlRightImgBean ad, BaseViewHolder helper, final Context context) {
        // setText returns the helper, so both text views are filled in one chained call.
        helper.setText(R.id.tv_ad_title, ad.getTitle()).setText(R.id.tv_ad_cont, ad.getCont());
        ImageUtils.loadImage(context, ad.getImgurl(), (ImageView) helper.getView(R.id.iv_ad_img));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad title is also the web screen's title; the last argument, false, is passed
                // the same way as in the other ad holders.
                context.startActivity(WebHelperActivity.getIntent(context, ad.getUrl(), ad.getTitle(), false));
            }
        });
    }
}
