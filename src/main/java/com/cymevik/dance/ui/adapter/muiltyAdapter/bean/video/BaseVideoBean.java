/*
 * Immutable base for interest-video list rows; every field is fixed at construction and read only
 * through getters.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.video;

import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.BaseMuiltyAdapterBean;

/**
 * An interest video in a list: its cover, ids, page md5 and title. It travels whole to
 * InterestVideoPlayerActivity.
 */
public abstract class BaseVideoBean extends BaseMuiltyAdapterBean {
    private final String imgUrl;
    /**
     * item_id and video_id are separate ids that the constructor takes in that order, right after
     * imgUrl, so swapped arguments mix them up without any error.
     */
    private final String item_id;
    private final String video_id;
    private final String urlmd5;
    private final String title;

    public BaseVideoBean(String imgUrl, String item_id, String video_id, String urlmd5, String title) {
        this.imgUrl = imgUrl;
        this.item_id = item_id;
        this.video_id = video_id;
        this.urlmd5 = urlmd5;
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getUrlmd5() {
        return urlmd5;
    }

    public String getTitle() {
        return title;
    }
}
