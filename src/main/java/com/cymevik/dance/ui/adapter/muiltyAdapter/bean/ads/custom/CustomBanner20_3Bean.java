package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.Banner20_3Holder;

/**
 * The app's own 20:3 banner ad (a Banner20_3Holder row): its image and the url it opens.
 */
public class CustomBanner20_3Bean implements MultiItemEntity {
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

    @Override
    public int getItemType() {
        // Must equal the type register gives Banner20_3Holder, or the row has no holder.
        return Banner20_3Holder.class.hashCode();
    }
}
