package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom;

/**
 * The app's own 20:3 banner ad: its image and the url it opens.
 */
public class CustomBanner20_3Bean {
    private final String url;
    private final String imgurl;

    public CustomBanner20_3Bean(String id, String url, int type, String cont, String title, String imgurl) {
        this.url = url;
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }
}
