package com.cymevik.dance.net.bean.comment;

import com.cymevik.dance.model.bean.NewsCommentBean;

import java.util.List;

/**
 * A page of an article's comments (new/getcommentlist), newest first.
 */
public class ResNewsCommentList {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * This class adds nothing to NewsCommentBean; it only gives the list its own element type.
     */
    public static class ListBean extends NewsCommentBean {
    }
}
