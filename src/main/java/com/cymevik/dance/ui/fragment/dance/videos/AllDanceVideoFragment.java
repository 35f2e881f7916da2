/*
 * Loads the unfiltered dance-video list in pages through ApiAllDanceVideo, leaving listeners, the
 * mPage cursor and row building to DanceVideoFragment.
 */
package com.cymevik.dance.ui.fragment.dance.videos;

import com.cymevik.dance.net.api.dance.ApiAllDanceVideo;
import com.zhxu.library.http.HttpManager;

import java.util.HashMap;

public class AllDanceVideoFragment extends DanceVideoFragment {

    @Override
    public void requestAdapterData(boolean isFirst) {

        HashMap<String, String> paramsMap = new HashMap<>();
        // A refresh always asks for page 1; the refresh listener then moves mPage to 2 if any rows
        // came back.
        paramsMap.put("pageNum", "1");
        ApiAllDanceVideo apiAllDanceVideo = new ApiAllDanceVideo(getRefreshListener(isFirst), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }

    @Override
    public void requestNextAdapterData() {

        HashMap<String, String> paramsMap = new HashMap<>();
        // mPage is the next page to fetch, advanced by the more-listener only after a non-empty
        // page.
        paramsMap.put("pageNum", "" + mPage);
        ApiAllDanceVideo apiAllDanceVideo = new ApiAllDanceVideo(getMoreListener(), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }
}
