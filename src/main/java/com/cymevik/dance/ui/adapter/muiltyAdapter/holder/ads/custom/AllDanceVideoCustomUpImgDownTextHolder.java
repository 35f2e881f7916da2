/*
 * Binds one custom ad row in the all-dance video list. It shows the bean's title and image and
 * makes the whole row open the bean's URL, with that title, in WebHelperActivity.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.AllDanceVideoUpImgDownTitle;
import com.cymevik.dance.utils.ImageUtils;

public class AllDanceVideoCustomUpImgDownTextHolder extends BaseMuiltyViewHolder<AllDanceVideoUpImgDownTitle> {
    @Override
    public void init(final AllDanceVideoUpImgDownTitle upImg, BaseViewHolder helper, final Context mContext) {
        ImageView banner = helper.getView(R.id.iv_bg);

        helper.setText(R.id.tv_video_title,upImg.getTitle());

        ImageUtils.loadImage(mContext,upImg.getImgurl(),banner);
        // The listener is set on each bind and captures the current bean, so a recycled row opens
        // the URL of the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final false is passed the same way on every ad click path shown here.
                mContext.startActivity(WebHelperActivity.getIntent(mContext,upImg.getUrl(),upImg.getTitle(),false));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.layout_all_dance_video_custom_ad;
    }
}
