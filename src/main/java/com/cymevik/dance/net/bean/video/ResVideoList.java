package com.cymevik.dance.net.bean.video;

import java.util.List;

/**
 * A page of interest videos (top/get_video_list_threa).
 */
public class ResVideoList {
    /**
     * Nothing here sets it, so it stays null unless the response fills it.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An interest video: its cover image, ids, page md5 and title.
     */
    public static class ListBean {
        private String imgurl;
        private String item_id;
        /**
         * Kept apart from item_id. Both stay text and neither is parsed here.
         */
        private String video_id;
        private String urlmd5;
        private String title;

        public String getImgurl() {
            return imgurl;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getUrlmd5() {
            return urlmd5;
        }

        public String getTitle() {
            return title;
        }
    }
}
