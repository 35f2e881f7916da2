/*
 * Shares one loader for a non-standard ad and parses the JSON that NonStandardTm delivers into a
 * ResTaCustomAdBean. getInstance builds the instance once, then calls createCustomAds, which sends
 * a request only while no ad has been parsed. Callers get empty URLs until an ad arrives. Exposure
 * and clicks are reported through the same loader.
 */
package com.cymevik.dance.presenter.ads.ta;

import android.content.Context;
import android.text.TextUtils;

import com.db.ta.sdk.NonStandardTm;
import com.db.ta.sdk.NsTmListener;
import com.google.gson.Gson;
import com.cymevik.dance.net.bean.ResTaCustomAdBean;

public class TaCustomAd_500_250 {
    public static TaCustomAd_500_250 mTaCustomAd = null;
    Context context;
    NonStandardTm mNonStandardTm;
    private ResTaCustomAdBean mResTaCustomAdBean;

    /**
     * The first caller's context is kept for every later request. Each call also sends a new
     * request while no ad has been parsed.
     */
    public static TaCustomAd_500_250 getInstance(Context context) {
        if (mTaCustomAd == null) {
            synchronized (TaCustomAd_500_250.class) {
                mTaCustomAd = new TaCustomAd_500_250(context);
            }
        }
        mTaCustomAd.createCustomAds();
        return mTaCustomAd;
    }


    private TaCustomAd_500_250(Context context) {
        this.context = context;
    }

    /**
     * 尚未加载到广告时创建并加载非标广告
     */
    public void createCustomAds() {
        // The bean stays null until onReceiveAd runs, so a call made before any response replaces
        // mNonStandardTm with a new loader.
        if (mNonStandardTm == null || mResTaCustomAdBean == null) {
            mNonStandardTm = new NonStandardTm(context);
            mNonStandardTm.loadAd(8507);
            mNonStandardTm.setAdListener(new NsTmListener() {
                @Override
                public void onReceiveAd(String rawData) {
                    System.out.println("233233: " + rawData);
                    if (!TextUtils.isEmpty(rawData)) {
                        Gson gson = new Gson();
                        mResTaCustomAdBean = gson.fromJson(rawData, ResTaCustomAdBean.class);
                    }
                }

                // This only logs and does not retry. The bean is still null, so the next
                // getInstance call requests again.
                @Override
                public void onFailedToReceiveAd() {
                    //获取失败
                    System.out.println("获取失败2333");
                }
            });
        }
    }

    /**
     * 广告曝光
     */
    public void adExposed() {
        if (mNonStandardTm != null) {
            mNonStandardTm.adExposed();
        }
    }

    public void adClicked() {
        if (mNonStandardTm != null) {
            mNonStandardTm.adClicked();
        }
    }

    /**
     * Returns "" rather than null until an ad has been parsed.
     */
    public String getAdUrl() {
        if (mResTaCustomAdBean != null) {
            return mResTaCustomAdBean.getImg_url();
        } else {
            return "";
        }
    }

    public String getClickUrl() {
        if (mResTaCustomAdBean != null) {
            return mResTaCustomAdBean.getClick_url();
        } else {
            return "";
        }
    }

}
