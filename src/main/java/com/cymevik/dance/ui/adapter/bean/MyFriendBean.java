/*
 * Holds a friend's nickname and avatar. The class has getters only and no setters.
 */
package com.cymevik.dance.ui.adapter.bean;

/**
 * A friend the user invited.
 */
public class MyFriendBean {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
