package com.cymevik.dance.net.bean.video;

/**
 * A reply of the API (ApiServices); its fields come with the screen that reads them.
 */
public class ResVideoComment {
    public static class DataBean {
    }
}
