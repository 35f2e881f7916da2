package com.cymevik.dance.net.bean;

/**
 * The reward for reading an article (new/readmoneyend): the gold it gave.
 */
public class ResReadAwarad {
    /**
     * The gold is a String, so parse it before adding it to any total.
     */
    private String integral;

    public String getIntegral() {
        return integral;
    }
}
