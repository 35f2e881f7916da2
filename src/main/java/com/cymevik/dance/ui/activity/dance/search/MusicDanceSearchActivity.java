/*
 * Search screen that looks up dance music for a submitted keyword and hands the matches back to
 * the activity that started it for a result. doSearchAction routes to serchMusi, which builds the
 * request and lets HttpManager run it. In onNext it either returns the list with RESULT_OK and
 * closes, or shows a toast and stays open.
 */
package com.cymevik.dance.ui.activity.dance.search;

import android.content.Intent;

import com.cymevik.dance.net.api.dance.ApiSearchHotDanceMusic;
import com.cymevik.dance.ui.activity.dance.DanceSearchActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceMusic;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.ui.fragment.dance.DanceSearchFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicDanceSearchActivity extends DanceSearchActivity {

    @Override
    public void doSearchAction(String searchKey) {
        serchMusi(searchKey);
    }

    @Override
    public BaseFragment getSearchContentFragment() {
        return DanceSearchFragment.getDanceSearchFragment("2");
    }

    public void serchMusi(String searchKeyword) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("text", searchKeyword);
        ApiSearchHotDanceMusic apiSearchHotDanceMusic = new ApiSearchHotDanceMusic(new HttpOnNextListener<List<DanceMusic>>() {
            @Override
            public void onNext(List<DanceMusic> musicList) {
                if (musicList != null && musicList.size() > 0) {
                    Intent intent = new Intent();
                    // The results are copied into an ArrayList because putExtra has no overload
                    // that takes the List interface. The caller reads the list back under
                    // "responseData".
                    ArrayList<DanceMusic> danceMusics = new ArrayList<>();
                    danceMusics.addAll(musicList);
                    intent.putExtra("responseData", danceMusics);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A null or empty result sets no result, so the screen stays open and another
                    // keyword can be tried.
                    toast("没有找到相关内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this, paramsMap);
        HttpManager.getInstance().doHttpDeal(apiSearchHotDanceMusic);
    }
}
