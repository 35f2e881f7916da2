package com.cymevik.dance.ui.adapter.bean.dance;

/**
 * A banner of the home tab (Video/bannerlist): its image, opening its url under its title.
 */
public class HomeBannerBean {
    /**
     * Plain holder with no setters or constructor arguments.
     */
    private String title;
    private String imgurl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
