package com.cymevik.dance.net.bean.news;

/**
 * An article (top/get_news_content): its text as HTML, and whether the signed-in user collected
 * it.
 */
public class ResNewsDetailBean {
    private String title;
    private String source;
    private String time;
    private String content;
    /**
     * This flag defaults to false, so a reply without it shows the article as not collected.
     * ApiUserCollection does not update it.
     */
    private boolean isCollection;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
