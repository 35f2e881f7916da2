/*
 * Builds a GDT banner for an Activity, loads it at construction and, whenever the SDK reports no
 * ad, reloads after a delay. The pending delay lives in mSubscribe so destory can cancel it before
 * destroying the BannerView, which getBannerView exposes for layout placement.
 */
package com.cymevik.dance.presenter.ads.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GDTBannerAds {
    private Subscription mSubscribe;
    /**
     * 设置需要请求广告的延迟时间(单位:秒)
     */
    public int delayVisitTime = 1;
    /**
     * Held so the no-ad callback can check it before scheduling a retry.
     */
    public Activity mContext;

    public GDTBannerAds(Activity context) {
        mContext = context;
        initBanner(context);
    }

    BannerView bv;

    protected void initBanner(Activity context) {

        bv = new BannerView(context, ADSize.BANNER, "GDT_APP_ID", "GDT_BANNER_POS_ID");

        // Sets the SDK's automatic refresh interval to 30.
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i("AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
                if (mContext != null) {
                    // Each failure replaces mSubscribe with one loadAD on the main thread after
                    // delayVisitTime seconds, read at that moment; with the default 1, a failure
                    // at t=0 retries at about t=1s, and repeated failures keep retrying at that
                    // pace.
                    mSubscribe = Observable.timer(delayVisitTime, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    bv.loadAD();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });

                }


            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }

        });
        bv.loadAD();
    }



    public void destory() {
        // Unsubscribing first stops a pending retry from calling loadAD on a destroyed view.
        if (mSubscribe != null) {
            if (!mSubscribe.isUnsubscribed()) {
                mSubscribe.unsubscribe();
            }
        }
        if (null != bv) {
            bv.destroy();
        }
    }


    public View getBannerView() {
        return bv;
    }

}
