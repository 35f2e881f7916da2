/*
 * Loads a non-standard ad as soon as it is constructed and keeps the parsed ResTaCustomAdBean for
 * its own users, unlike the shared TaCustomAd_500_250. Each instance owns its NonStandardTm and
 * reports exposure and clicks through it. It returns empty URLs until an ad has been parsed.
 */
package com.cymevik.dance.presenter.ads.ta;

import android.content.Context;
import android.text.TextUtils;

import com.db.ta.sdk.NonStandardTm;
import com.db.ta.sdk.NsTmListener;
import com.google.gson.Gson;
import com.cymevik.dance.net.bean.ResTaCustomAdBean;

public class TaCustomerAds {
    Context context;
    NonStandardTm mNonStandardTm;
    private ResTaCustomAdBean mResTaCustomAdBean;

    public TaCustomerAds(Context context) {
        this.context = context;
        createCustomAds();
    }

    public void createCustomAds() {
        if (mNonStandardTm == null || mResTaCustomAdBean == null) {
            mNonStandardTm = new NonStandardTm(context);
            mNonStandardTm.loadAd(8508);
            mNonStandardTm.setAdListener(new NsTmListener() {
                @Override
                public void onReceiveAd(String rawData) {
                    System.out.println("233233: " + rawData);
                    // Empty data is ignored, so any earlier bean and its URLs stay as they were.
                    if (!TextUtils.isEmpty(rawData)) {
                        Gson gson = new Gson();
                        mResTaCustomAdBean = gson.fromJson(rawData, ResTaCustomAdBean.class);
                    }
                }

                // On failure it asks the same loader again with the same number, so requests
                // repeat until one succeeds. The listener already set stays in place for the
                // retry.
                @Override
                public void onFailedToReceiveAd() {
                    //获取失败，重新加载
                    System.out.println("获取失败2333");
                    mNonStandardTm.loadAd(8508);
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

    public String getAdUrl() {
        if (mResTaCustomAdBean != null) {
            return mResTaCustomAdBean.getImg_url();
        } else {
            return "";
        }
    }

    /**
     * Returns "" when no bean has been parsed.
     */
    public String getClickUrl() {
        if (mResTaCustomAdBean != null) {
            return mResTaCustomAdBean.getClick_url();
        } else {
            return "";
        }
    }

}
