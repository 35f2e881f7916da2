package com.cymevik.dance.model.bean;

/**
 * A hot search word (video/hottext_new).
 */
public class SearchKeyBean {
    /**
     * The word itself is the only field an entry carries.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
