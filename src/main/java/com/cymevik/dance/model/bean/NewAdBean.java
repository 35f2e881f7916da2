/*
 * Holds one of the app's own ads as the ad list returns it. MyApplication.loadNewAds files each ad
 * by getKey into a map, and getNewAdBean reads from that map.
 */
package com.cymevik.dance.model.bean;

import java.util.List;

/**
 * One of the app's own ads (ad/adlist_android_new); key names the slot it fills.
 */
public class NewAdBean {
    /**
     * Slot key. When two ads in one list share a key, the later one replaces the earlier in
     * MyApplication's map, so only one ad per slot survives.
     */
    private String key;
    private String title;
    private String cont;
    private String url;
    private String imgurl;
    private List<String> imgurls;
    private boolean isLeftTitleRightImg;
    private boolean isTa;
    private boolean isMuiltyImg;
    private boolean isSmallBanner;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getCont() {
        return cont;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    public boolean isLeftTitleRightImg() {
        return isLeftTitleRightImg;
    }

    public boolean isTa() {
        return isTa;
    }

    public boolean isMuiltyImg() {
        return isMuiltyImg;
    }

    public boolean isSmallBanner() {
        return isSmallBanner;
    }
}
