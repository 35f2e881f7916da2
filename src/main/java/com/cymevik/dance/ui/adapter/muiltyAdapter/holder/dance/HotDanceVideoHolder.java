/*
 * Binds a HotDanceVideo entry into an item_dance_video row. The title goes into the description
 * text, the article id goes into the team-name view, and the avatar is loaded into the video
 * image. A tap opens DanceVideoPlayerActivity with the entry's id and description.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.dance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.HotDanceVideo;
import com.cymevik.dance.utils.ImageUtils;

public class HotDanceVideoHolder extends BaseMuiltyViewHolder<HotDanceVideo> {
    @Override
    public void init(final HotDanceVideo danceVideo, BaseViewHolder helper, final Context mContext) {
        helper.setText(R.id.tv_dance_desc,danceVideo.getTitle());
        // The team-name view shows the entry's article id.
        helper.setText(R.id.tv_team_name,danceVideo.getArticleid());
        ImageView imageView = helper.getView(R.id.iv_video_img);
        ImageUtils.loadImage(mContext,danceVideo.getAvatar(),imageView);
        // The listener is replaced on each bind, so a recycled row always opens the entry it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is passed along with the id, where the all-videos rows pass an
                // empty string.
                mContext.startActivity(DanceVideoPlayerActivity.getIntent(mContext,danceVideo.getId(),danceVideo.getDesc()));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return  R.layout.item_dance_video;
    }
}
