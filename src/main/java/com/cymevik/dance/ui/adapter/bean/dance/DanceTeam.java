/*
 * Holds a team's id, name, avatar and related-video count.
 */
package com.cymevik.dance.ui.adapter.bean.dance;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.ui.adapter.dance.HotDanceAdapter;

import java.io.Serializable;

/**
 * A dance team as Video/hotteamlist and Video/searchteam send it; a row of the hot-team list.
 */
public class DanceTeam implements MultiItemEntity, Serializable {
    private String id;
    private String name;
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

    public String getAvatar() {
        return avatar;
    }

    public int getRelativeVideoCount() {
        return relativeVideoCount;
    }

    @Override
    public int getItemType() {
        // The type is fixed, so every DanceTeam row uses the HOT_DANCE_TEAM layout.
        return HotDanceAdapter.HOT_DANCE_TEAM;
    }
}
