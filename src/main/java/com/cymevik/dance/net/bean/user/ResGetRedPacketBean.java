package com.cymevik.dance.net.bean.user;

/**
 * A red packet (new/addredbag): the money it gave; and its state (new/redlasttime, and
 * new/addredbag after a claim): the seconds until it can be claimed, 0 when it can be claimed now.
 */
public class ResGetRedPacketBean {
    /**
     * Kept as the text the response sends. Nothing here parses it as a number.
     */
    private String money;
    /**
     * Zero means it can be claimed now.
     */
    private int lasttime;

    public String getMoney() {
        return money;
    }

    public int getLasttime() {
        return lasttime;
    }
}
