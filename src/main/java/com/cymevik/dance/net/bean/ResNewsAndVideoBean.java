package com.cymevik.dance.net.bean;

import com.cymevik.dance.model.bean.NewsItemBean;

import java.util.List;

/**
 * A page of a channel's feed (top/get_news_list_threa).
 */
public class ResNewsAndVideoBean {
    /**
     * This list has no initializer, so it is null unless the reply sets it.
     */
    private List<HomeInfoBean> list;

    public List<HomeInfoBean> getList() {
        return list;
    }

    /**
     * An item of the feed: a news article, or (isNews false) a video.
     */
    public static class HomeInfoBean extends NewsItemBean {
        /**
         * This flag defaults to false, so an item whose reply lacks it is treated as a video.
         */
        private boolean isNews;

        public boolean isNews() {
            return isNews;
        }
    }
}
