/*
 * Holds a music track's id, name, artist, avatar and related-video count.
 */
package com.cymevik.dance.ui.adapter.bean.dance;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.dance.HotDanceAdapter;

import java.io.Serializable;

/**
 * A dance music as Video/hotmusiclist and Video/searchmusic send it; a row of the hot-music list.
 */
public class DanceMusic implements MultiItemEntity, Serializable {
    private String id;
    private String name;
    private String artist;
    private String avatar;
    /**
     * This is the count of related videos as the server sent it.
     */
    private int relativeVideoCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRelativeVideoCount() {
        return relativeVideoCount;
    }

    @Override
    public int getItemType() {
        // The type is fixed, so every DanceMusic row uses the HOT_DANCE_MUSIC layout.
        return HotDanceAdapter.HOT_DANCE_MUSIC;
    }
}
