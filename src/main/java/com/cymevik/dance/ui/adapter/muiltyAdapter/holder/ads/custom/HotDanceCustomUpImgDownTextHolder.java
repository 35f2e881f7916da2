/*
 * Binds one custom ad row for the hot dance lists; both HotDanceVideoAdapter and
 * HotInterestVideoAdapter use it. It sets the title, loads the image, and makes the row open the
 * ad URL in WebHelperActivity.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.HotDanceCustomUpImgDownText;
import com.cymevik.dance.utils.ImageUtils;

public class HotDanceCustomUpImgDownTextHolder extends BaseMuiltyViewHolder<HotDanceCustomUpImgDownText> {
    @Override
    public void init(final HotDanceCustomUpImgDownText upImg, BaseViewHolder helper, final Context mContext) {
        // These view ids must exist in the layout the row is inflated from.
        ImageView banner = helper.getView(R.id.iv_ad_img);

        helper.setText(R.id.tv_title,upImg.getTitle());

        ImageUtils.loadImage(mContext,upImg.getImgurl(),banner);
        // This listener is replaced on every bind, so the click always targets the bean now shown
        // in this recycled row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(WebHelperActivity.getIntent(mContext,upImg.getUrl(),upImg.getTitle(),false));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.ad_dance_home_up_img_down_title_layout;
    }
}
