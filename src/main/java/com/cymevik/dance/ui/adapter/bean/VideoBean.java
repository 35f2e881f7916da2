/*
 * Wraps one video's content: its title and its list of large images. Every instance reports
 * HomeInterestVideoAdapter.DANCE_VIDEO as its view type.
 */
package com.cymevik.dance.ui.adapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.dance.HomeInterestVideoAdapter;

import java.util.List;

/**
 * A video row of HomeInterestVideoAdapter: its content's title and large images.
 */
public class VideoBean implements MultiItemEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        // The type is fixed, so every VideoBean row uses the same layout.
        return HomeInterestVideoAdapter.DANCE_VIDEO;
    }

    /**
     * This groups the title with the list of large images, and each image has a url.
     */
    public static class ContentBean {
        private String title;
        private List<ImageBean> large_image_list;

        public String getTitle() {
            return title;
        }

        public List<ImageBean> getLarge_image_list() {
            return large_image_list;
        }
    }

    public static class ImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
