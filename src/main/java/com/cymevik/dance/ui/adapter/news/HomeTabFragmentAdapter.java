/*
 * Turns a list of NewsItemBean into one of two row layouts, keyed by holder class hash, and hands
 * binding to one shared holder instance per layout. After the holder binds a row, doItemClick
 * installs the adapter's own tap handler in place of the holder's, so subclasses can change what a
 * tap does by overriding it. The activity passed in starts the detail screen.
 */
package com.cymevik.dance.ui.adapter.news;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.NewsItemBean;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.news.NewsDetailActivity;
import com.cymevik.dance.ui.adapter.ILoadGDTAds;
import com.cymevik.dance.ui.adapter.MyBaseApdater;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news.NewsOneImageHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news.NewsThreeImageHolder;

import java.util.List;

/**
 * A list of news rows, with one or three images as NewsItemBean says; a tap opens the article.
 */
public class HomeTabFragmentAdapter extends MyBaseApdater<NewsItemBean> {
    /**
     * Protected so that subclasses overriding doItemClick can start screens from it.
     */
    protected BaseActivity mActivity;
    /**
     * One instance per layout is reused for every row of that type.
     */
    private final NewsOneImageHolder mOneImageHolder = new NewsOneImageHolder();
    private final NewsThreeImageHolder mThreeImageHolder = new NewsThreeImageHolder();

    public HomeTabFragmentAdapter(BaseActivity activity, List<NewsItemBean> data, ILoadGDTAds loadGDTAds) {
        super(data, loadGDTAds);
        mActivity = activity;
        addItemTypes();
    }

    public HomeTabFragmentAdapter(BaseActivity activity, List<NewsItemBean> data) {
        super(data);
        mActivity = activity;
        addItemTypes();
    }

    private void addItemTypes() {
        // The keys are the holder class hashes, the same values that convert compares the row's
        // view type against.
        addItemType(NewsOneImageHolder.class.hashCode(), R.layout.item_news_one_image);
        addItemType(NewsThreeImageHolder.class.hashCode(), R.layout.item_news_three_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItemBean item) {
        // Any view type other than the three-image key, the one-image key included, goes to the
        // one-image holder.
        if (helper.getItemViewType() == NewsThreeImageHolder.class.hashCode()) {
            mThreeImageHolder.init(item, helper, mContext);
        } else {
            mOneImageHolder.init(item, helper, mContext);
        }
        // Runs after init, so this listener replaces the one the holder set; both open the same
        // detail screen, this one started from mActivity.
        doItemClick(helper, item);
    }

    protected void doItemClick(BaseViewHolder helper, final NewsItemBean item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(NewsDetailActivity.getIntent(mActivity, item.getUrl(), item.getUrlmd5()));
            }
        });
    }
}
