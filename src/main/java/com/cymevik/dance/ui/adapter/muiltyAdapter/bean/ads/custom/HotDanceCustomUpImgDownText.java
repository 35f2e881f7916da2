package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom;

import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.HotDanceCustomUpImgDownTextHolder;

/**
 * The app's own ad in the home tab's grids: an image over its title, opening its url.
 */
public class HotDanceCustomUpImgDownText extends AllDanceVideoUpImgDownTitle {
    public HotDanceCustomUpImgDownText(String title, String imgurl, String url) {
        super(title, imgurl, url);
    }

    @Override
    public int getItemType() {
        // Same data as the parent, but the rows bind with HotDanceCustomUpImgDownTextHolder.
        return HotDanceCustomUpImgDownTextHolder.class.hashCode();
    }
}
