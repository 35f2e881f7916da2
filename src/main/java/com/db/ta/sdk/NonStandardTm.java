/*
 * Fetches ad data for one slot and lets the host app report exposure and click events for views it
 * draws itself, since nothing here touches the UI. loadAd builds a request, runs an AdLoader, and
 * on success copies the response's tracking fields into this object and hands the raw data to the
 * listener. adExposed and adClicked then build EventRequests from those fields and send them
 * through one lazily created EventReporter, but only after a response has arrived. destroy
 * releases the loader and reporter and clears the request and response.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.db.ta.sdk.http.AdRequest;
import com.db.ta.sdk.http.BaseResponse;
import com.db.ta.sdk.http.EventRequest;
import com.db.ta.sdk.http.TmResponse;
import com.db.ta.sdk.util.ErrorLogger;

/**
 * 非标准TM
 * 非标准TM可以使用用户定义的View进行曝光和点击事件的上报，包括数据加载。非标准TM仅提供数据，没有任何UI事件
 */
public class NonStandardTm {

    private Context context;
    private AdLoader adLoader;
    private TmResponse response;
    private EventReporter eventReporter;
    private AdRequest adRequest;

    /**
     * Set when a response arrives; together with response it gates both event methods.
     */
    private String requestId;
    private String data1;
    private String data2;
    private String clickUrl;
    private String activityId;
    private String adslotId;
    private NsTmListener adListener;

    //曝光和点击事件标志位
    private boolean clicked = false;
    /**
     * Never reset by loadAd, so an instance reports at most one exposure until it is discarded.
     */
    private boolean exposed = false;

    public NonStandardTm(Context context) {
        this.context = context;
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        if (eventReporter != null) {
            eventReporter.release();
            eventReporter = null;
        }
        adRequest = null;
        response = null;
    }

    /**
     * 设置广告事件监听器
     *
     * @param listener 广告事件监听器
     */
    public void setAdListener(NsTmListener listener) {
        this.adListener = listener;
    }

    /**
     * 加载广告数据
     *
     * @param adslotId 广告位ID
     */
    public void loadAd(int adslotId) {
        // The request is built only on the first call, so a later adslotId is ignored until
        // destroy clears adRequest.
        if (adRequest == null) {
            adRequest = new AdRequest.AdRequestBuilder(context).setAdslotId(adslotId).build();
        }
        //广告请求异常
        if (TextUtils.isEmpty(adRequest.getAppKey()) || TextUtils.isEmpty(adRequest.getAdslotId())) {
            throw new IllegalStateException("app_key or adslot_id not set");
        }

        //加载广告素材
        if (adLoader != null) {
            adLoader.release();
        }
        adLoader = new AdLoader(new TmResponse.TmResponseBuilder(), new AdLoadListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response instanceof TmResponse) {
                    NonStandardTm.this.response = (TmResponse) response;
                    if (NonStandardTm.this.response != null) {
                        // The load time is appended to the server's request id, e.g. "r1" at 1234
                        // ms gives "r11234", so repeated loads of the same ad get distinct ids.
                        requestId = NonStandardTm.this.response.getRequest_id() + System.currentTimeMillis();
                        data2 = NonStandardTm.this.response.getData2();
                        data1 = NonStandardTm.this.response.getData1();
                        clickUrl = NonStandardTm.this.response.getClick_url();
                        activityId = NonStandardTm.this.response.getActivity_id();
                        NonStandardTm.this.adslotId = NonStandardTm.this.response.getAdslot_id();
                    }
                    if (adListener != null) {
                        // The raw response data goes to the host, which renders it with its own
                        // views.
                        adListener.onReceiveAd(NonStandardTm.this.response.getRawData());
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                ErrorLogger.getInstance().log(error);
                if (adListener != null) {
                    adListener.onFailedToReceiveAd();
                }
            }

            @Override
            public void onNoAd() {

            }
        }, context);
        adLoader.load(adRequest);
    }

    /**
     * 广告曝光事件
     */
    public void adExposed() {
        if (response != null && !TextUtils.isEmpty(requestId)) {
            // Repeated calls send nothing after the first exposure.
            if (!exposed) {
                reportEvent(0);
                exposed = true;
            }
        }
    }

    /**
     * 广告点击事件
     */
    public void adClicked() {
        // Unlike exposure, every call sends a click event.
        if (response != null && !TextUtils.isEmpty(requestId)) {
            reportEvent(1);
            clicked = true;
        }
    }

    /**
     * 事件上报
     *
     * @param eventType 事件类型
     */
    private void reportEvent(int eventType) {
        // eventType is 0 for exposure and 1 for click, as passed by the two public methods.
        EventRequest eventRequest = new EventRequest.EventRequestBuilder(context)
                .setEventType(String.valueOf(eventType))
                .setData1(data1)
                .setData2(data2)
                .setClickUrl(clickUrl)
                .setAdslotId(adslotId)
                .setActivityId(activityId)
                .setRequestId(requestId).build();
        // One reporter is created on first use and reused for later events; its callbacks ignore
        // both outcomes.
        if (eventReporter == null) {
            eventReporter = new EventReporter(new TmResponse.TmResponseBuilder(), new ReportListener() {
                @Override
                public void onFailed(String error) {
                }

                @Override
                public void onSuccess() {
                }
            }, context);
        }
        eventReporter.report(eventRequest);
    }


}
