package com.cymevik.dance.net.bean.video;

import com.cymevik.dance.model.bean.NewsCommentBean;

/**
 * The comments under an interest video (top/get_comments sends a list of DataBean).
 */
public class ResVideoComment {
    /**
     * Adds nothing, so a video comment reads and shows just like a news comment.
     */
    public static class DataBean extends NewsCommentBean {
    }
}
