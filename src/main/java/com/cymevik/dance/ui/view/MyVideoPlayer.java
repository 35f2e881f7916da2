package com.cymevik.dance.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The player of the video screens: jzvd's standard player that can start its video again, also
 * after releaseAllVideos.
 */
public class MyVideoPlayer extends JZVideoPlayerStandard {
    /** jzvd builds its full-screen player through this constructor. */
    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the video that setUp gave from the beginning; does nothing before setUp.
     */
    public void play() {
        // dataSourceObjects holds what setUp stored, and startVideo plays it again from the start.
        if (dataSourceObjects != null) {
            startVideo();
        }
    }
}
