package com.cymevik.dance.net.bean.video;

/**
 * The comments under an interest video (top/get_comments sends a list of DataBean).
 */
public class ResVideoComment {
    public static class DataBean {
        private String id;
        private String nickname;
        private String avatar;
        private String content;
        private String addtime;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
