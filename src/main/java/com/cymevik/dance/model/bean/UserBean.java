/*
 * Carries the signed-in user's profile. MyApplication saves it as Gson JSON in the "user"
 * preferences and reads it back at start, so renaming a field would lose that field's value from
 * saved data.
 */
package com.cymevik.dance.model.bean;

/**
 * The signed-in user, as user/getuserinfo sends it.
 */
public class UserBean {
    private String userid;
    private String nickname;
    private String money;
    private String integral;
    private String friend;
    private String avatar;
    private String invitationcode;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public String getFriend() {
        return friend;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvitationcode() {
        return invitationcode;
    }
}
