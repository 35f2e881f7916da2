package com.cymevik.dance.net.bean.news;

/**
 * An award: the gold it gave.
 */
public class ResAward {
    /**
     * The gold given, as a String. ApiUserSign and ApiShareSuccess both return this type.
     */
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
