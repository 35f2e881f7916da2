/*
 * Builds the panel of a search screen: the host search activity's history is drawn as tags in a
 * flow layout, and hot keywords fetched from the server fill a list whose rows start a search.
 * Every action goes to the host through getSearchActivity, and the host calls back into
 * showHistory through the history view interface. initView creates the list adapter before
 * initData requests the keywords, so the reply always finds an adapter to fill.
 */
package com.cymevik.dance.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.ApiSearchKeyList;
import com.cymevik.dance.ui.activity.search.BaseSearchActivity;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The content of the news search: the search history (with its clear button) and the hot words
 * of new/hottext. A tap on a word searches it.
 */
public class SearchKeyFragment extends BaseFragment implements BaseSearchActivity.HistoryView {
    @BindView(R.id.fl_flowlayout)
    TagFlowLayout mFlFlowlayout;
    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;

    /**
     * Starts with null data and is filled only by the hot-keyword reply.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mHotKeyAdapter;

    @Override
    protected View getContentView() {
        return inflatLayout(R.layout.fragment_search_key);
    }

    @Override
    protected void initView() {
        super.initView();
        mHotKeyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_key, null) {
            @Override
            protected void convert(BaseViewHolder helper, final String key) {
                helper.setText(R.id.tv_search_key, key);
                // The listener is set on every bind, not once per holder, because recycled rows
                // show new keywords. Each bind captures the key it shows, so a tap always searches
                // the text on screen.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSearchActivity().search(key);
                    }
                });
            }
        };
        mRvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvSearchList.setAdapter(mHotKeyAdapter);
        mIvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSearchActivity().clearSearchHistory();
            }
        });
        // Fills the tags from the host's current history at once; later changes arrive through
        // showHistory.
        showHistory(getSearchActivity().getSearchHistory());
    }

    @Override
    protected void initData() {
        super.initData();
        HttpManager.getInstance().doHttpDeal(new ApiSearchKeyList(new HttpOnNextListener<List<String>>() {
            @Override
            public void onNext(List<String> keys) {
                // replaceData swaps the whole list, so when the view is rebuilt and initData runs
                // again the keywords are not duplicated.
                mHotKeyAdapter.replaceData(keys);
            }
        }, getBaseActivity(), null));
    }

    @Override
    public void showHistory(List<String> history) {
        // The host draws the tags, so how history tags look and react is decided there.
        getSearchActivity().showTags(mFlFlowlayout, history);
    }

    private BaseSearchActivity getSearchActivity() {
        // The host must be a BaseSearchActivity; any other host fails this cast on the first call.
        return (BaseSearchActivity) getActivity();
    }
}
