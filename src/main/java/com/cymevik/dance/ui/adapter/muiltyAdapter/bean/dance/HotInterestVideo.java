/*
 * Video bean that passes its five fields unchanged to BaseVideoBean and reports
 * HotInterestVideoHolder's class hash as its item type.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance;

import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.video.BaseVideoBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.video.HotInterestVideoHolder;

public class HotInterestVideo extends BaseVideoBean {
    public HotInterestVideo(String imgUrl, String item_id, String video_id, String urlmd5, String title) {
        super(imgUrl, item_id, video_id, urlmd5, title);
    }

    @Override
    public int getItemType() {
        // This is the identity hash of the Class object, so it holds steady within one run only.
        return HotInterestVideoHolder.class.hashCode();
    }
}
