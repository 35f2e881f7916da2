package com.cymevik.dance.net.bean;

/**
 * The wallet totals (wallet/wallettotal): money balance, gold and money earned in all.
 */
public class ResWallettotalBean {
    /**
     * All three amounts are Strings, not numbers, so parse them before any arithmetic or
     * comparison.
     */
    private String money;
    private String integral;
    private String totalmoney;

    public String getMoney() {
        return money;
    }

    public String getIntegral() {
        return integral;
    }

    public String getTotalmoney() {
        return totalmoney;
    }
}
