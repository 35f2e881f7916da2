package com.cymevik.dance.net.bean.user;

/**
 * A red packet (new/addredbag): the money it gave.
 */
public class ResGetRedPacketBean {
    private String money;

    public String getMoney() {
        return money;
    }
}
