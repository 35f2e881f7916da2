package com.cymevik.dance.model.bean;

/**
 * A dance video's details (Video/videodetail); isCollection tells whether the asking user has
 * collected it.
 */
public class DanceVideoDetailBean {
    private String url;
    private String desc;
    /**
     * There is no setter, so isCollection stays as the reply gave it.
     */
    private boolean isCollection;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
