package com.cymevik.dance.model.bean;

import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.BaseMuiltyAdapterBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news.NewsOneImageHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news.NewsThreeImageHolder;

import java.util.List;

/**
 * A news article in a list: its page url and that url's md5 (the key of its comments, collection
 * and read reward), title, source and images; three images or more give a three-image row.
 */
public class NewsItemBean extends BaseMuiltyAdapterBean {
    private String url;
    private String urlmd5;
    private String title;
    private String source;
    private List<String> imgs;

    public String getUrl() {
        return url;
    }

    public String getUrlmd5() {
        return urlmd5;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public List<String> getImgs() {
        return imgs;
    }

    @Override
    public int getItemType() {
        // Three images or more (e.g. 5) give the three-image row; null or fewer (e.g. 2) give the
        // one-image row. Class hashCodes hold only for one run, so keep the type out of storage.
        return imgs != null && imgs.size() >= 3 ? NewsThreeImageHolder.class.hashCode() : NewsOneImageHolder.class.hashCode();
    }
}
