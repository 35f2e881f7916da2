/*
 * Holds the url, the title, the image urls and cont, all fixed at construction. The holder class's
 * hash is the view type that BaseMuiltyAdapter matches to a registered holder.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.UpTitleDownThreeImgHolder;

import java.util.List;

/**
 * The app's own ad with its title above three images; a tap opens its url.
 */
public class CustomTitleDownThreeImgBean implements MultiItemEntity {
    private final String url;
    private final String title;
    private final List<String> imgurls;
    private final String cont;

    /**
     * The id, type, source and desc arguments are accepted but not kept.
     */
    public CustomTitleDownThreeImgBean(String id, String url, int type, String source, String desc, String title, List<String> imgurls, String cont) {
        this.url = url;
        this.title = title;
        // The list is stored as passed in, so later changes made through the caller's reference
        // show up here.
        this.imgurls = imgurls;
        this.cont = cont;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgurls() {
        return imgurls;
    }

    public String getCont() {
        return cont;
    }

    @Override
    public int getItemType() {
        // This hash must equal the one that register stored for UpTitleDownThreeImgHolder, or no
        // holder binds the row.
        return UpTitleDownThreeImgHolder.class.hashCode();
    }
}
