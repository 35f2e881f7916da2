package com.cymevik.dance.ui.adapter.bean;

/**
 * A task (task/tasklist) and whether the user has done it.
 */
public class TaskTitleBean {
    private String title;
    private String desc;
    /**
     * A false done shows the title with no done mark.
     */
    private boolean done;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDone() {
        return done;
    }
}
