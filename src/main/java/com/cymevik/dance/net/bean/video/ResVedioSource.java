package com.cymevik.dance.net.bean.video;

/**
 * An interest video's source (top/get_video_detail): the url to play, its title, and whether the
 * signed-in user collected it.
 */
public class ResVedioSource {
    private String url;
    private String title;
    /**
     * Nothing here sets it, so it reads false unless the response carries it.
     */
    private boolean isCollection;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
