package com.cymevik.dance.net.bean.news;

import java.io.Serializable;

/**
 * A channel of the interest videos (top/get_new_menu): its code asks the feed for its news, and
 * selected puts it among the user's channels.
 */
public class HomeTabBean implements Serializable {
    private String code;
    private String title;
    private boolean selected;

    /**
     * Only code and title are set here; selected starts false until setSelected is called.
     */
    public HomeTabBean(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only mutable field; code and title never change after construction.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
