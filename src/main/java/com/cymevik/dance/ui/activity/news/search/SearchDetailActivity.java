package com.cymevik.dance.ui.activity.news.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymevik.dance.net.bean.news.HomeTabBean;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity;
import com.cymevik.dance.ui.fragment.news.HomeTabFragment;

/**
 * The news found for a search key: the news feed of a tab whose code is the key (the server
 * answers a code that is no channel's with the news whose title holds it).
 */
public class SearchDetailActivity extends BaseTitleActivity {
    private static final String SEARCH_KEY = "searchKey";

    /**
     * Builds the intent that opens the results for searchKey. The key becomes both the title and
     * the code of the tab.
     */
    public static Intent getSearchIntent(Context context, String searchKey) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra(SEARCH_KEY, searchKey);
        return intent;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        String searchKey = getIntent().getStringExtra(SEARCH_KEY);
        setBackText("");
        setTitle(searchKey);
        // The key fills both arguments of the tab bean, so the feed is fetched with the key as its
        // code. The empty back text leaves only the arrow.
        getSupportFragmentManager().beginTransaction()
                .replace(getContentLayoutId(), HomeTabFragment.getHomeTabFragment(new HomeTabBean(searchKey, searchKey)))
                .commitAllowingStateLoss();
    }
}
