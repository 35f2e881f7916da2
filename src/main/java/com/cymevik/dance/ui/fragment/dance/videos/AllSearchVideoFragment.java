/*
 * Pages through search results for one text key, sending the page number, a page size of 20 and
 * the key to ApiSearchHotDance for both refresh and load-more.
 */
package com.cymevik.dance.ui.fragment.dance.videos;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cymevik.dance.net.api.dance.ApiSearchHotDance;
import com.zhxu.library.http.HttpManager;

import java.util.HashMap;

public class AllSearchVideoFragment extends DanceVideoFragment {

    private String mSearchKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because that is where the base class reads mData from the
        // arguments; the key is cast once here and reused by every later request.
        mSearchKey = (String) mData;
    }

    @Override
    public void requestAdapterData(boolean isFirst) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ApiSearchHotDance.PAGE_NUM, "1");
        // The size is repeated in requestNextAdapterData; keeping both at 20 keeps consecutive
        // page numbers on the same page width.
        paramsMap.put(ApiSearchHotDance.PAGE_SIZE, "20");
        paramsMap.put("text", mSearchKey);
        ApiSearchHotDance apiAllDanceVideo = new ApiSearchHotDance(getRefreshListener(isFirst), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }

    @Override
    public void requestNextAdapterData() {

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ApiSearchHotDance.PAGE_NUM, "" + mPage);
        paramsMap.put(ApiSearchHotDance.PAGE_SIZE, "20");
        // The same key is sent again so appended results belong to the search that filled the
        // list.
        paramsMap.put("text", mSearchKey);
        ApiSearchHotDance apiAllDanceVideo = new ApiSearchHotDance(getMoreListener(), getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiAllDanceVideo);
    }
}
