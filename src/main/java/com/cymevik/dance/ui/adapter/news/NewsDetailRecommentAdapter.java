/*
 * Adds no behaviour: it only forwards the activity and news list to HomeTabFragmentAdapter's
 * two-argument constructor and reuses its rows unchanged.
 */
package com.cymevik.dance.ui.adapter.news;

import com.cymevik.dance.model.bean.NewsItemBean;
import com.cymevik.dance.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * description：新闻详情推荐新闻
 */
public class NewsDetailRecommentAdapter extends HomeTabFragmentAdapter {

    public NewsDetailRecommentAdapter(BaseActivity activity, List<NewsItemBean> data) {
        super(activity, data);
    }
}
