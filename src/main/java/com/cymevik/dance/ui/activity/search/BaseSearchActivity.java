/*
 * Builds a search screen: a search bar with back and search buttons over a content fragment that
 * the subclass supplies. Each search trims the key and moves it to the head of a history of at
 * most ten entries. The history is stored through the subclass as one newline-joined string and
 * pushed to the content fragment if that fragment is a HistoryView. Only after that is
 * doSearchAction called. showTags lets the fragment show words that start a search when tapped.
 */
package com.cymevik.dance.ui.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A search screen: a search bar over the content fragment of the subclass. A search (the button
 * or a tapped word) goes first into the history, newest first, then to doSearchAction.
 */
public abstract class BaseSearchActivity extends BaseActivity {
    /**
     * Joins the stored history and splits it again, so a key that holds a newline comes back as
     * two entries.
     */
    private static final String SEPARATOR = "\n";
    /**
     * The most entries kept; older ones drop off the end.
     */
    private static final int HISTORY_SIZE = 10;

    /** A content fragment that shows the search history. */
    public interface HistoryView {
        void showHistory(List<String> history);
    }

    private EditText mEtSearchKey;
    /**
     * Kept so showHistory can reach the fragment after initView has placed it in
     * fl_search_content.
     */
    private BaseFragment mSearchContentFragment;

    public abstract void doSearchAction(String searchKey);

    public abstract BaseFragment getSearchContentFragment();

    public abstract String getSearchHistoryFromNative();

    public abstract void saveSearchHistoreyToNative(String searchHistory);

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_search;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mEtSearchKey = rootView.findViewById(R.id.et_search_key);
        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEtSearchKey.getText().toString());
            }
        });
        rootView.findViewById(R.id.tv_search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getSearchContentFragment is called only here, and its result is both shown and kept.
        mSearchContentFragment = getSearchContentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_content, mSearchContentFragment).commitAllowingStateLoss();
    }

    public void search(String searchKey) {
        // An empty or blank key does nothing: the history does not change and no search runs.
        searchKey = searchKey.trim();
        if (searchKey.isEmpty()) {
            return;
        }
        // Writing the key back keeps the bar in step when the search came from a tapped tag.
        mEtSearchKey.setText(searchKey);
        List<String> history = getSearchHistory();
        // Removing the key first keeps out duplicates: searching b with history [a, b, c] gives
        // [b, a, c]. A new key added to ten stored entries makes eleven, and the loop drops the
        // last one.
        history.remove(searchKey);
        history.add(0, searchKey);
        while (history.size() > HISTORY_SIZE) {
            history.remove(HISTORY_SIZE);
        }
        saveSearchHistoreyToNative(TextUtils.join(SEPARATOR, history));
        showHistory(history);
        doSearchAction(searchKey);
    }

    /**
     * Builds a new mutable list on each call, empty when nothing is stored, so callers can edit it
     * without changing what is stored.
     */
    public List<String> getSearchHistory() {
        String saved = getSearchHistoryFromNative();
        List<String> history = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
        return history;
    }

    public void clearSearchHistory() {
        saveSearchHistoreyToNative("");
        showHistory(new ArrayList<String>());
    }

    /**
     * Does nothing when the content fragment is not a HistoryView.
     */
    private void showHistory(List<String> history) {
        if (mSearchContentFragment instanceof HistoryView) {
            ((HistoryView) mSearchContentFragment).showHistory(history);
        }
    }

    /**
     * Fills the layout with the words; a tap on one searches it.
     */
    public void showTags(TagFlowLayout layout, final List<String> words) {
        // The listener reads words by position, so the same list must back the adapter. Returning
        // true marks the tap as handled.
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
        layout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
    }
}
