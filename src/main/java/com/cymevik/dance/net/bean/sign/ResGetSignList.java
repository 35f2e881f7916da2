package com.cymevik.dance.net.bean.sign;

import java.util.List;

/**
 * The sign-in state (user/getSign): signed in today, days in a row, and the days signed in on, newest first.
 */
public class ResGetSignList {
    private boolean sign;
    /**
     * The streak is an int and reads 0 when unset; sign likewise defaults to false.
     */
    private int days;
    private List<String> list;

    public boolean isSign() {
        return sign;
    }

    public int getDays() {
        return days;
    }

    public List<String> getList() {
        return list;
    }
}
