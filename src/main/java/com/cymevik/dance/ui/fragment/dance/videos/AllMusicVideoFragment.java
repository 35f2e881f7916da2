/*
 * Pages through the videos of one piece of music by reading the DanceMusic passed as the
 * fragment's serializable argument and sending its id as "musicid" with every request, page 1 on
 * refresh and mPage on load-more.
 */
package com.cymevik.dance.ui.fragment.dance.videos;

import com.cymevik.dance.net.api.dance.ApiGetDanceMusicVideo;
import com.cymevik.dance.ui.adapter.bean.dance.DanceMusic;
import com.zhxu.library.http.HttpManager;

import java.util.HashMap;

public class AllMusicVideoFragment extends DanceVideoFragment {

    @Override
    public void requestAdapterData(boolean isFirst) {
        // mData is filled by the base onCreate from the argument bundle, so the argument must be a
        // DanceMusic or this cast throws ClassCastException, and a missing argument leaves it
        // null.
        DanceMusic music = (DanceMusic) mData;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "1");
        paramsMap.put("musicid", "" + music.getId());
        ApiGetDanceMusicVideo apiAllDanceVideo = new ApiGetDanceMusicVideo(getRefreshListener(isFirst), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }

    @Override
    public void requestNextAdapterData() {

        DanceMusic music = (DanceMusic) mData;
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same parameters as a refresh except the page number, so load-more continues the list for
        // the same music id.
        paramsMap.put("pageNum", "" + mPage);
        paramsMap.put("musicid", "" + music.getId());
        ApiGetDanceMusicVideo apiAllDanceVideo = new ApiGetDanceMusicVideo(getMoreListener(), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }
}
