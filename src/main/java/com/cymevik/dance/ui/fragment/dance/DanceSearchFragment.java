/*
 * Fetches hot search keywords for one search type and shows them in BaseSearchFragment's tag flow,
 * switching the page to the success, empty or failure state. The type is put into the arguments by
 * getDanceSearchFragment and read in onCreate. getSearchKey then sends it as the type parameter.
 */
package com.cymevik.dance.ui.fragment.dance;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.cymevik.dance.model.bean.SearchKeyBean;
import com.cymevik.dance.net.api.ApiSearchHotKeyWord;
import com.cymevik.dance.ui.fragment.BaseSearchFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

public class DanceSearchFragment extends BaseSearchFragment {

    public static final String SEARCH_TYPE = "searchType";
    private String mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the fragment must be created through
        // getDanceSearchFragment, or otherwise be given a bundle holding SEARCH_TYPE.
        mType = getArguments().getString(SEARCH_TYPE);
    }

    @Override
    public void getSearchKey() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", mType);
        ApiSearchHotKeyWord apiDanceSearckKey = new ApiSearchHotKeyWord(new HttpOnNextListener<List<SearchKeyBean>>() {
            @Override
            public void onNext(List<SearchKeyBean> searchKeys) {
                // A null list and an empty list both lead to the empty state; only a nonempty list
                // updates the tag flow and shows success.
                if (searchKeys != null && searchKeys.size() > 0) {
                    updateTextFlow(searchKeys);
                    showSuccess();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network or parse errors go to the failure state after the listener's default
                // error handling runs.
                showFaild();
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceSearckKey);
    }

    /**
     * The type is stored in the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment from its arguments.
     */
    public static DanceSearchFragment getDanceSearchFragment(String searchType) {
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_TYPE, searchType);
        DanceSearchFragment danceSearchFragment = new DanceSearchFragment();
        danceSearchFragment.setArguments(bundle);
        return danceSearchFragment;
    }
}
