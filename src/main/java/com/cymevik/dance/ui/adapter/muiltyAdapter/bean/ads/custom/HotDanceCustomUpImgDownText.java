package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.HotDanceCustomUpImgDownTextHolder;

/**
 * The app's own ad in the home tab's grids: an image over its title, opening its url.
 */
public class HotDanceCustomUpImgDownText implements MultiItemEntity {
    private final String title;
    private final String imgurl;
    private final String url;

    public HotDanceCustomUpImgDownText(String title, String imgurl, String url) {
        this.title = title;
        this.imgurl = imgurl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return HotDanceCustomUpImgDownTextHolder.class.hashCode();
    }
}
