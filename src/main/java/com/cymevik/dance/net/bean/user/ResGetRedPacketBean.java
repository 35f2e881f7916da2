package com.cymevik.dance.net.bean.user;

/**
 * The red packet's state (new/redlasttime, new/addredbag): the seconds until it can be claimed,
 * 0 when it can be claimed now.
 */
public class ResGetRedPacketBean {
    private int lasttime;

    public int getLasttime() {
        return lasttime;
    }
}
