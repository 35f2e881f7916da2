package com.cymevik.dance.net.bean.user;

import java.util.List;

/**
 * The comments a user wrote (new/getusercommentlist), newest first.
 */
public class ResUserComments {
    /**
     * Nothing here sets it, so it stays null unless the response fills it. Check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment: its text, the title of what it was written on, and when.
     */
    public static class ListBean {
        private String content;
        private String title;
        /**
         * Shown as sent. It is not parsed into a date here.
         */
        private String time;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }
    }
}
