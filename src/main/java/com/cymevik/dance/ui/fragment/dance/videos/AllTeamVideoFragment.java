/*
 * Pages through one team's videos, reading the DanceTeam from the fragment argument and sending
 * its id as "teamid" with the page number.
 */
package com.cymevik.dance.ui.fragment.dance.videos;

import com.cymevik.dance.net.api.dance.ApiGetDanceTeamVideo;
import com.cymevik.dance.ui.adapter.bean.dance.DanceTeam;
import com.zhxu.library.http.HttpManager;

import java.util.HashMap;

public class AllTeamVideoFragment extends DanceVideoFragment {

    @Override
    public void requestAdapterData(boolean isFirst) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "1");
        // mData is set by the base onCreate, so this relies on onCreate having run and on the
        // argument being a DanceTeam.
        paramsMap.put("teamid", "" + ((DanceTeam) mData).getId());
        ApiGetDanceTeamVideo apiAllDanceVideo = new ApiGetDanceTeamVideo(getRefreshListener(isFirst), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }

    @Override
    public void requestNextAdapterData() {

        HashMap<String, String> paramsMap = new HashMap<>();
        // Reuses the team id with the current mPage so the appended page belongs to the same team.
        paramsMap.put("pageNum", "" + mPage);
        paramsMap.put("teamid", "" + ((DanceTeam) mData).getId());
        ApiGetDanceTeamVideo apiAllDanceVideo = new ApiGetDanceTeamVideo(getMoreListener(), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }
}
