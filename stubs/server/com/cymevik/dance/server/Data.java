// Test-side replacement of the app's API server: the server's in-memory state, loaded from data.json by Gson.
package com.cymevik.dance.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data {
    public List<User> users = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    /** SMS codes issued by user/code, phone -> code; not in the file, starts empty. */
    public transient Map<String, String> codes = new HashMap<>();

    public static class User {
        public String userid, nickname, money, integral, friend, avatar, invitationcode;
        public String phone, openid; // never sent back
    }

    public static class Ad {
        public String key, title, cont, url;
        public String imgurl; // image name
        public List<String> imgurls = new ArrayList<>(); // image names
        public boolean isLeftTitleRightImg, isTa, isMuiltyImg, isSmallBanner;
    }
}
