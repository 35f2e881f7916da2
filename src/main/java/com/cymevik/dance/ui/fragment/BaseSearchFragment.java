/*
 * Search-screen content whose hot-word loading is left to subclasses through getSearchKey, which
 * runs on the first data load and on every retry. The results come back through updateTextFlow,
 * which turns the beans into title strings. The host activity draws both tag rows and supplies the
 * history list, and the two tag views found in getContentView are what both show paths write into.
 */
package com.cymevik.dance.ui.fragment;

import android.view.View;

import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.SearchKeyBean;
import com.cymevik.dance.ui.activity.search.BaseSearchActivity;
import com.cymevik.dance.ui.fragment.base.BaseLoadingFrament;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a search screen: the hot words that getSearchKey loads, and the search history.
 * A tap on a word searches it.
 */
public abstract class BaseSearchFragment extends BaseLoadingFrament implements BaseSearchActivity.HistoryView {
    private TagFlowLayout mFlHotKey;
    private TagFlowLayout mFlHistory;

    public abstract void getSearchKey();

    @Override
    public int getLoadingContentLayoutId() {
        return R.layout.fragment_base_search;
    }

    @Override
    protected View getContentView() {
        View rootView = super.getContentView();
        // Kept because updateTextFlow and showHistory use them; both need getContentView to have
        // run first.
        mFlHotKey = rootView.findViewById(R.id.fl_hot_key);
        mFlHistory = rootView.findViewById(R.id.fl_history);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // History is read from the host activity at once, with no loading step.
        showHistory(getSearchActivity().getSearchHistory());
    }

    @Override
    protected void initData() {
        super.initData();
        getSearchKey();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry reruns the subclass loader, the same call that initData makes.
        getSearchKey();
    }

    public void updateTextFlow(List<SearchKeyBean> searchKeys) {
        List<String> words = new ArrayList<>();
        // The titles keep the beans' order; an empty list gives no hot tags.
        for (SearchKeyBean searchKey : searchKeys) {
            words.add(searchKey.getTitle());
        }
        getSearchActivity().showTags(mFlHotKey, words);
    }

    @Override
    public void showHistory(List<String> history) {
        getSearchActivity().showTags(mFlHistory, history);
    }

    private BaseSearchActivity getSearchActivity() {
        // The host must be a BaseSearchActivity; with any other activity this cast throws
        // ClassCastException.
        return (BaseSearchActivity) getActivity();
    }
}
