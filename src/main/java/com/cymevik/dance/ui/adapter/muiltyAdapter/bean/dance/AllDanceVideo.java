/*
 * Immutable data of one video row, whose view type sends the multi-type adapter to
 * AllDanceVideoHolder.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.dance.AllDanceVideoHolder;

/**
 * A video row of the dance-video lists.
 */
public class AllDanceVideo implements MultiItemEntity {
    private final String title;
    /**
     * The play count is kept as text, exactly as handed in; nothing here parses or formats it.
     */
    private final String playcount;
    private final String avatar;
    private final String id;

    public AllDanceVideo(String title, String playcount, String avatar, String desc, String id) {
        this.title = title;
        this.playcount = playcount;
        this.avatar = avatar;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaycount() {
        return playcount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        // The holder class's hash is the view type, so the adapter must register its layout under
        // the same key.
        return AllDanceVideoHolder.class.hashCode();
    }
}
