/*
 * Reuses HomeTabFragmentAdapter's news rows for the browsing-history list and changes only the
 * item click. A click opens NewsDetailActivity with the item's url and urlmd5 values.
 */
package com.cymevik.dance.ui.adapter.news;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.model.bean.NewsItemBean;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.news.NewsDetailActivity;
import com.cymevik.dance.ui.adapter.ILoadGDTAds;

import java.util.List;

/**
 * description：浏览记录的新闻列表数据adapter
 */
public class BrowerRecordNewsAdapter extends HomeTabFragmentAdapter {

    /**
     * This form passes an ILoadGDTAds to the parent; the two-argument form below leaves it out.
     */
    public BrowerRecordNewsAdapter(BaseActivity activity, List<NewsItemBean> data, ILoadGDTAds gdtAds) {
        super(activity, data, gdtAds);
    }

    public BrowerRecordNewsAdapter(BaseActivity activity, List<NewsItemBean> data) {
        super(activity,data);
    }

    @Override
    protected void doItemClick(BaseViewHolder helper, final NewsItemBean item) {
        // Each bind replaces the row's listener, so the click always opens the item the row
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(NewsDetailActivity.getIntent(mActivity,item.getUrl(),item.getUrlmd5()));
            }
        });
    }

}
