/*
 * Binds an interest video to a row: its title, its cover image, and a tap that starts
 * InterestVideoPlayerActivity with the whole bean, so the player reads the ids, urlmd5 and title
 * from it.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.video.InterestVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.video.BaseVideoBean;
import com.cymevik.dance.utils.ImageUtils;

/**
 * An interest video row of the video list; a tap plays it.
 */
public class VideoListBeanHolder extends BaseMuiltyViewHolder<BaseVideoBean> {
    @Override
    public void init(final BaseVideoBean video, BaseViewHolder helper, final Context context) {
        // The title goes into the text view named tv_dance_desc of the shared dance-video layout.
        helper.setText(R.id.tv_dance_desc, video.getTitle());
        ImageUtils.loadImage(context, video.getImgUrl(), (ImageView) helper.getView(R.id.iv_video_img));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(InterestVideoPlayerActivity.getIntent(context, video));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        // Shares the dance-video row layout, so the view ids used in init must exist in
        // item_dance_video.
        return R.layout.item_dance_video;
    }
}
