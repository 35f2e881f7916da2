/*
 * Carries one comment's id, author, avatar, text, time text and like count. The like count is the
 * only field with a setter, so it is the one value a caller can change in place after the comment
 * arrives.
 */
package com.cymevik.dance.model.bean;

/**
 * A comment under a dance video (Video/videocommentlist), an article or an interest video.
 */
public class NewsCommentBean {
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

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }
}
