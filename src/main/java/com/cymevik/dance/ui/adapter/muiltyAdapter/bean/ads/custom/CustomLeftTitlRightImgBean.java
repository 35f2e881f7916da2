package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.LeftTitleRightImgHolder;

/**
 * The app's own ad with its title on the left and its image on the right; a tap opens its url.
 */
public class CustomLeftTitlRightImgBean implements MultiItemEntity {
    /**
     * Final fields set only by the constructor.
     */
    private final String url;
    private final String cont;
    private final String title;
    private final String imgurl;

    public CustomLeftTitlRightImgBean(String id, String url, int type, String source, String desc, String cont, String title, String imgurl) {
        this.url = url;
        this.cont = cont;
        this.title = title;
        this.imgurl = imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getCont() {
        return cont;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    @Override
    public int getItemType() {
        // Must equal the type register gives LeftTitleRightImgHolder, or the row has no holder.
        return LeftTitleRightImgHolder.class.hashCode();
    }
}
