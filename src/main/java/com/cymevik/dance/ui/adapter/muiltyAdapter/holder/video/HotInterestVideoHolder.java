/*
 * Binds a HotInterestVideo entry into the same item_dance_video layout that the hot dance videos
 * use. It shows the entry's title and image, and a tap opens InterestVideoPlayerActivity with the
 * whole entry.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.video.InterestVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.HotInterestVideo;
import com.cymevik.dance.utils.ImageUtils;

/**
 * description：兴趣舞蹈
 */
public class HotInterestVideoHolder extends BaseMuiltyViewHolder<HotInterestVideo> {
    @Override
    public void init(final HotInterestVideo videoBean, BaseViewHolder helper, final Context mContext) {
        helper.setText(R.id.tv_dance_desc, videoBean.getTitle());
        // Any exception while finding the image view or loading the image is printed and dropped.
        // The title stays set and the click listener below is still attached.
        try {
            ImageView imageView = helper.getView(R.id.iv_video_img);
            ImageUtils.loadImage(mContext, videoBean.getImgUrl(), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean is handed to the intent builder, not just an id.
                mContext.startActivity(InterestVideoPlayerActivity.getIntent(mContext,videoBean));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.item_dance_video;
    }
}
