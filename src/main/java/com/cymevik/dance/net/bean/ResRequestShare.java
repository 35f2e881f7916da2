package com.cymevik.dance.net.bean;

/**
 * What to share (new/shareaction): a title, a description and the page's url.
 */
public class ResRequestShare {
    /**
     * All three fields are Strings with no defaults, and each stays null unless the reply sets it.
     */
    private String title;
    private String desc;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
