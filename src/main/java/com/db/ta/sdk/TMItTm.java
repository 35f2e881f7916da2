/*
 * Shows an interstitial ad in a non-cancelable dialog sized from the screen width, holding either
 * a static image or a GIF view. loadAd fetches a TmResponse through AdLoader and starts loading
 * the child chosen by the image URL's suffix; the dialog is shown only when that load succeeds,
 * which also captures tracking fields, reports an exposure event and notifies the TmListener. A
 * tap on the ad opens TmActivity on the click URL, reports one click per loaded ad and dismisses
 * the dialog. destroy cancels both loaders, clears the response and dismisses the dialog.
 */
package com.db.ta.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.db.ta.sdk.util.ErrorLogger;
import com.db.ta.sdk.util.UrlUtil;
import com.db.ta.sdk.http.AdRequest;
import com.db.ta.sdk.http.BaseResponse;
import com.db.ta.sdk.http.EventRequest;
import com.db.ta.sdk.http.TmResponse;
import com.db.ta.sdk.imageloader.GifView;
import com.db.ta.sdk.imageloader.LoadCallback;
import com.db.ta.sdk.imageloader.WebImageView;

/**
 * Displays interstitial ad view
 */
public class TMItTm implements
        TmViewControll {

    // Ads configuration
    private TmListener listener;   // callback listener
    private AdLoader adLoader;     // load the Ad configuration
    private EventReporter reportLoader;     // reports ad events
    /**
     * Null until an ad loads and again after destroy; clicks and load callbacks do nothing while
     * it is null.
     */
    private TmResponse response;
    private AdRequest requestConfig;

    // activity/fragment related
    private Context context; // activity context
    /**
     * Created once in the constructor and set to null by destroy; load callbacks check it for null
     * before showing it.
     */
    private Dialog dialog;

    // view elements
    private WebImageView adImage;
    private ImageButton closeButton;
    private GifView adGif;
    private ImageView adIconView;

    // to track usage
    private String requestId;
    /**
     * requestId and the fields below are copied from the response on each load success and sent
     * with every event report.
     */
    private String data1;
    private String data2;
    private String clickUrl;
    private String activityId;
    private String adslotId;

    /**
     * Set after the first reported click; onAdLoaded clears it for each new ad.
     */
    private boolean reported = false;

    /**
     * constructor
     */
    public TMItTm(Context context) {
        this.context = context;
        // The dialog uses the context given here; that context is also used for requests, reports
        // and starting TmActivity.
        dialog = new Dialog(context, R.style.Theme_CustomDialog);
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.tm_dialog_tmit, null);
        dialog.setContentView(dialogView);

        adImage = (WebImageView) dialogView.findViewById(R.id.image_content);
        closeButton = (ImageButton) dialogView.findViewById(R.id.close_button);
        adGif = (GifView) dialogView.findViewById(R.id.image_gif);
        adGif.setVisibility(View.GONE);
        adIconView = (ImageView) dialogView.findViewById(R.id.ad_icon);

        // Non-cancelable, so the back key and outside taps do not dismiss it; the close button and
        // ad clicks do.
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Both sides are 80% of the screen width, making the window square: a 1080-pixel-wide
        // screen gives 864 by 864.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = (int) (dm.widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After destroy response is null, so the check stops before the nulled dialog
                // field is used.
                if (response != null && dialog.isShowing()) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    TmActivity.start(context,
                            UrlUtil.normalize(response.getClick_url()));

                    // Only the first click on each ad is reported; a new ad resets reported.
                    if (!reported) {
                        reportEvent(1);
                        reported = true;
                    }
                    // The dialog is dismissed after every accepted click, whether or not a click
                    // was reported.
                    dialog.dismiss();
                }
            }
        });

        adGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null && dialog.isShowing()) {
                    // Unlike the image click, the activity is started before the listener hears of
                    // the click.
                    TmActivity.start(context,
                            UrlUtil.normalize(response.getClick_url()));
                    if (listener != null) {
                        listener.onAdClick();
                    }

                    if (!reported) {
                        reportEvent(1);
                        reported = true;
                    }
                    dialog.dismiss();
                }
            }
        });

        adImage.setLoadCallback(new LoadCallback() {

            @Override
            public void onLoadSuccess() {
                // Only a successful load shows the dialog, so an ad whose image fails to load is
                // never shown.
                if (response != null && dialog != null) {
                    dialog.show();
                    // The current time in milliseconds is appended to the response's request id,
                    // so loads at different times get different ids.
                    requestId = response.getRequest_id()
                            + System.currentTimeMillis();
                    data1 = response.getData1();
                    data2 = response.getData2();
                    clickUrl = response.getClick_url();
                    activityId = response.getActivity_id();
                    adslotId = response.getAdslot_id();
                    // Exposure (type 0) is reported before the listener is told of the ad.
                    reportEvent(0);
                    if (listener != null) {
                        listener.onReceiveAd();
                        listener.onAdExposure();
                    }
                }
            }

            // Failed image loads are silent: the dialog stays hidden and the listener is not told.
            @Override
            public void onLoadFailed() {

            }
        });

        adGif.setLoadCallback(new LoadCallback() {

            @Override
            public void onLoadSuccess() {
                if (response != null && dialog != null) {
                    dialog.show();
                    requestId = response.getRequest_id()
                            + System.currentTimeMillis();
                    data1 = response.getData1();
                    data2 = response.getData2();
                    clickUrl = response.getClick_url();
                    activityId = response.getActivity_id();
                    adslotId = response.getAdslot_id();
                    reportEvent(0);
                    if (listener != null) {
                        listener.onReceiveAd();
                        listener.onAdExposure();
                    }
                }
            }

            @Override
            public void onLoadFailed() {

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing unless the dialog is showing, so the listener hears of a close only
                // when one happens.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            }
        });

    }

    /**
     * Allows interstitial ad page to be destroyed.
     */
    public void destroy() {
        // Only adImage is released; adGif is just dropped.
        if (adImage != null) {
            adImage.release(true);
            adImage = null;
        }
        if (adGif != null) {
            adGif = null;
        }

        if (adLoader != null) {
            adLoader.cancel();
            adLoader = null;
        }
        if (reportLoader != null) {
            reportLoader.cancel();
            reportLoader = null;
        }
        // Clearing the config makes the next loadAd build a new one.
        requestConfig = null;
        response = null;
        // Dismissed before the reference is dropped, so no window is left showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Enables alerts for ad state changes
     *
     * @param listener
     */
    public void setAdListener(TmListener listener) {
        // May be null; every call site checks before notifying.
        this.listener = listener;
    }

    @Override
    public void loadAd(int requestType) {
        // Only the first call builds the config, so the requestType of later calls is ignored
        // until destroy clears it.
        if (requestConfig == null) {
            requestConfig = new AdRequest.AdRequestBuilder(context).requestType(requestType)
                    .build();
        }

        // TextUtils.isEmpty treats null as empty, so a missing app key or adslot id throws before
        // any request starts.
        if (TextUtils.isEmpty(requestConfig.getAppKey()) ||
                TextUtils.isEmpty(requestConfig.getAdslotId())) {
            throw new IllegalStateException("app_key or adslot_id not set");
        }

        // Each call cancels the previous loader before replacing it.
        if (adLoader != null) {
            adLoader.cancel();
        }
        adLoader = new AdLoader(new TmResponse.TmResponseBuilder(),
                new AdLoadListener() {

                    @Override
                    public void onAdLoaded(BaseResponse response) {
                        // Responses of other types are ignored without notifying the listener.
                        if (response instanceof TmResponse) {
                            TMItTm.this.response = (TmResponse) response;
                            // A new ad may report one click again.
                            reported = false;

                            String img_url = TMItTm.this.response.getImg_url();
                            if (!TextUtils.isEmpty(img_url)) {
                                // The suffix test is case-sensitive. Neither branch shows the
                                // dialog; that waits for the chosen child's load callback.
                                if (img_url.endsWith(".gif")) {
                                    adImage.setVisibility(View.GONE);
                                    adGif.setVisibility(View.VISIBLE);
                                    adGif.setGifUrl(UrlUtil.normalize(img_url));
                                } else {
                                    adGif.setVisibility(View.GONE);
                                    adImage.setVisibility(View.VISIBLE);
                                    adImage.loadImage(UrlUtil.normalize(img_url),
                                            R.drawable.default_image_background);
                                }
                            }
                            // The response decides whether the close button and the ad icon are
                            // shown.
                            if (TMItTm.this.response.isAd_close_visible()) {
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                closeButton.setVisibility(View.GONE);
                            }
                            if (TMItTm.this.response.isAd_icon_visible()) {
                                adIconView.setVisibility(View.VISIBLE);
                            } else {
                                adIconView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        /**
                         * 广告请求失败
                         */
                        ErrorLogger.getInstance().log(error);
                        // A failed request is logged and reported to the listener; the dialog
                        // stays as it was.
                        if (TMItTm.this.listener != null) {
                            TMItTm.this.listener.onFailedToReceiveAd();
                        }
                    }

                    @Override
                    public void onNoAd() {
                        /**
                         * 暂无广告
                         */
                    }
                }, context);
        adLoader.load(requestConfig);

    }

    /**
     * Type 0 marks an exposure and type 1 a click, sent as strings. The reporter is created on
     * first use and reused, and its empty callbacks ignore the report's result.
     */
    private void reportEvent(int type) {
        EventRequest eventRequest = new EventRequest.EventRequestBuilder(
                context).eventType(String.valueOf(type)).data1(data1).data2(data2)
                .clickUrl(clickUrl).adslotId(adslotId).activityId(activityId).requestId(requestId).build();
        if (reportLoader == null) {
            reportLoader = new EventReporter(new TmResponse.TmResponseBuilder(),
                    new ReportListener() {
                        @Override
                        public void onReportSuccess() {
                            /**
                             * 上报成功回调
                             */
                        }

                        @Override
                        public void onReportFailed(String error) {
                            /**
                             * 上报失败回调
                             */
                        }
                    }, context);
        }
        reportLoader.report(eventRequest);
    }

}
