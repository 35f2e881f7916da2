/*
 * Search screen that looks up dance teams for a submitted keyword and returns the matches to the
 * activity that started it for a result. doSearchAction calls searchTeam, which sends the keyword
 * under "text" through HttpManager. onNext then either puts the teams under "responseData", sets
 * RESULT_OK and finishes, or shows a toast when nothing came back.
 */
package com.cymevik.dance.ui.activity.dance.search;

import android.content.Intent;

import com.cymevik.dance.net.api.dance.ApiSearchHotDanceTeam;
import com.cymevik.dance.ui.activity.dance.DanceSearchActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceTeam;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.ui.fragment.dance.DanceSearchFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamDanceSearchActivity extends DanceSearchActivity {


    @Override
    public void doSearchAction(String searchKey) {
        searchTeam(searchKey);
    }


    @Override
    public BaseFragment getSearchContentFragment() {
        return DanceSearchFragment.getDanceSearchFragment("3");
    }

    private void searchTeam(String searchKeyword) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("text", searchKeyword);
        ApiSearchHotDanceTeam apiSearchHotDanceTeam = new ApiSearchHotDanceTeam(new HttpOnNextListener<List<DanceTeam>>() {
            @Override
            public void onNext(List<DanceTeam> danceTeams) {
                if (danceTeams != null && danceTeams.size() > 0) {
                    Intent intent = new Intent();
                    // A concrete ArrayList is needed because putExtra accepts no plain List.
                    ArrayList<DanceTeam> teams = new ArrayList<>();
                    teams.addAll(danceTeams);
                    intent.putExtra("responseData", teams);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // No result is set here, so the screen stays open for another search.
                    toast("没有找到相关内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiSearchHotDanceTeam);
    }
}
