package com.cymevik.dance.ui.adapter.bean.dance;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A dance video, or an ad slot among the videos, as the Video/ lists send it. itemType is the
 * row type: 235 video, 233 banner ad, 234 image-over-title ad, 100 GDT ad.
 */
public class DanceVideo implements MultiItemEntity {
    private String id;
    private String title;
    private String desc;
    private String avatar;
    private String imgurl;
    private String url;
    private String articleid;
    private String playcount;
    /**
     * The four flags default to false.
     */
    private boolean isAd;
    private boolean isGdt;
    private boolean isCustomAd;
    private boolean isVideo;
    /**
     * getItemType returns this field as set; it is never derived from isAd, isGdt, isCustomAd or
     * isVideo, and nothing here keeps them in step.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getPlaycount() {
        return playcount;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isGdt() {
        return isGdt;
    }

    public boolean isCustomAd() {
        return isCustomAd;
    }

    public boolean isVideo() {
        return isVideo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
