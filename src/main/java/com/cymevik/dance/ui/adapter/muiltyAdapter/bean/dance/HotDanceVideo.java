/*
 * Immutable data of one hot-video row: title, article id, cover, id and description, each kept as
 * the string passed in.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.dance.HotDanceVideoHolder;

/**
 * A video row of the home tab's hot-video grid.
 */
public class HotDanceVideo implements MultiItemEntity {
    private final String title;
    private final String articleid;
    private final String avatar;
    private final String id;
    private final String desc;

    /**
     * The argument order differs from AllDanceVideo: articleid comes second and desc last, so
     * callers that build both kinds of row must not swap them.
     */
    public HotDanceVideo(String title, String articleid, String avatar, String id, String desc) {
        this.title = title;
        this.articleid = articleid;
        this.avatar = avatar;
        this.id = id;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleid() {
        return articleid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getItemType() {
        // Keyed by HotDanceVideoHolder's class hash, the same value the adapter must register for
        // this row's layout.
        return HotDanceVideoHolder.class.hashCode();
    }
}
