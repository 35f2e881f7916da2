/*
 * Adapts the base search screen: a submitted keyword starts SearchDetailActivity, history is read
 * and written through SharedPreferencesUtils, and a SearchKeyFragment fills the content area.
 */
package com.cymevik.dance.ui.activity.news.search;

import com.cymevik.dance.ui.activity.search.BaseSearchActivity;
import com.cymevik.dance.ui.fragment.SearchKeyFragment;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.utils.SharedPreferencesUtils;

public class SearchActivity extends BaseSearchActivity {

    @Override
    public void doSearchAction(String searchKey) {
        // Each search starts a new activity from an intent built with the keyword, and this class
        // keeps no result itself.
        startActivity(SearchDetailActivity.getSearchIntent(this,searchKey));
    }

    @Override
    public String getSearchHistoryFromNative() {
        //读取本地搜索历史记录
        // Returns the stored history string exactly as saved; any parsing is left to the base
        // class.
        return SharedPreferencesUtils.getInstance(this).getHistory();
    }

    @Override
    public void saveSearchHistoreyToNative(String searchHistory) {
        //将搜索历史记录保存到本地
       SharedPreferencesUtils.getInstance(this).updateHistory(searchHistory);
    }

    @Override
    public BaseFragment getSearchContentFragment() {
        // A new fragment instance is returned on every call.
        return new SearchKeyFragment();
    }
}
