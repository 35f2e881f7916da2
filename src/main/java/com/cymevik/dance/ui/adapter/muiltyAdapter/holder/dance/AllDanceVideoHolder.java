/*
 * Binds one AllDanceVideo entry into a list row. Its title and play count go into text views, and
 * its avatar image is loaded into the background image view through ImageUtils. Tapping the row
 * starts DanceVideoPlayerActivity for the entry's id. init does all of this on every bind, and
 * getHolderLayout gives the row's layout id.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.holder.dance;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyViewHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.AllDanceVideo;
import com.cymevik.dance.utils.ImageUtils;

public class AllDanceVideoHolder extends BaseMuiltyViewHolder<AllDanceVideo> {
    @Override
    public void init(final AllDanceVideo allDanceVideo, BaseViewHolder helper, final Context mContext) {
        helper.setText(R.id.tv_video_title, allDanceVideo.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_bg);
        ImageUtils.loadImage(mContext,allDanceVideo.getAvatar(),imageView);
        helper.setText(R.id.tv_play_number,allDanceVideo.getPlaycount());

        // Setting the listener on every bind replaces the previous entry's listener, so a recycled
        // row opens its current video.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For these rows the third intent argument is always an empty string.
                mContext.startActivity(DanceVideoPlayerActivity.getIntent(mContext,allDanceVideo.getId(),""));
            }
        });
    }

    @Override
    protected int getHolderLayout() {
        return R.layout.item_fragment_all__dance_video;
    }
}
