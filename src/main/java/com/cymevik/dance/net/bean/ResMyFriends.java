package com.cymevik.dance.net.bean;

import com.cymevik.dance.ui.adapter.bean.MyFriendBean;

import java.util.List;

/**
 * The friends a user invited (Wallet/integralPeoplelist), one page.
 */
public class ResMyFriends {
    /**
     * This field has no initializer, so it stays null unless the reply sets it.
     */
    private List<MyFriendBean> list;

    public List<MyFriendBean> getList() {
        return list;
    }
}
