/*
 * Binds a custom ad with a title and a list of image urls to a three-slot row, filling the slots
 * in order. A tap opens the ad url in the web screen with the ad title.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.CustomTitleDownThreeImgBean;
import com.cymevik.dance.utils.ImageUtils;

/**
 * The app's own ad with its title above up to three images; a tap opens its url.
 */
public class UpTitleDownThreeImgHolder extends BaseMuiltyViewHolder<CustomTitleDownThreeImgBean> {
    /**
     * Fixed order of the three image slots: url i of the list goes into IMAGES[i].
     */
    private static final int[] IMAGES = {R.id.iv_ad_img1, R.id.iv_ad_img2, R.id.iv_ad_img3};

    @Override
    public void init(final CustomTitleDownThreeImgBean ad, BaseViewHolder helper, final Context context) {
        helper.setText(R.id.tv_ad_title, ad.getTitle());
        for (int i = 0; i < IMAGES.length; i++) {
            // With a null list or fewer urls than slots, the remaining slots get null. For
            // example, two urls fill slots 0 and 1 and pass null for slot 2; urls past the third
            // are not shown.
            String url = ad.getImgurls() != null && i < ad.getImgurls().size() ? ad.getImgurls().get(i) : null;
            ImageUtils.loadImage(context, url, (ImageView) helper.getView(IMAGES[i]));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(WebHelperActivity.getIntent(context, ad.getUrl(), ad.getTitle(), false));
            }
        });
    }
}
