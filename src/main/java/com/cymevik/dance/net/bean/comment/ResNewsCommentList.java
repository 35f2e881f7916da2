package com.cymevik.dance.net.bean.comment;

import java.util.List;

/**
 * A page of an article's comments (new/getcommentlist), newest first.
 */
public class ResNewsCommentList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String nickname;
        private String avatar;
        private String content;
        private String addtime;
        private int likecount;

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

        public int getLikecount() {
            return likecount;
        }
    }
}
