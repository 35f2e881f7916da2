/*
 * Stand-in for the Tuia ad SDK internals (not served): an ad as the ad server sends it;
 * TmResponseBuilder reads it from the reply's JSON.
 */
package com.db.ta.sdk.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class TmResponse extends BaseResponse {
    private String request_id;
    private String data1;
    private String data2;
    private String click_url;
    private String activity_id;
    private String adslot_id;
    private String img_url;
    private String ad_content;
    private boolean ad_close_visible;
    private boolean ad_icon_visible;

    public static class TmResponseBuilder {
        public TmResponse build(JsonElement json) {
            return new Gson().fromJson(json, TmResponse.class);
        }
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getAdslot_id() {
        return adslot_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAd_content() {
        return ad_content;
    }

    public boolean isAd_close_visible() {
        return ad_close_visible;
    }

    public boolean isAd_icon_visible() {
        return ad_icon_visible;
    }
}
