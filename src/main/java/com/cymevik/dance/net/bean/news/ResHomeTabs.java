package com.cymevik.dance.net.bean.news;

import java.util.List;

/**
 * The channels of the interest videos (top/get_new_menu), the user's first.
 */
public class ResHomeTabs {
    /**
     * This list is null unless the reply sets it, and each tab's selected defaults to false.
     */
    private List<HomeTabBean> list;

    public List<HomeTabBean> getList() {
        return list;
    }
}
