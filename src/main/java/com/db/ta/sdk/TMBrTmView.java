/*
 * Shows a banner ad as a screen-wide view whose height follows the width/height ratio of the size
 * chosen by a style attribute, using either a static image child or a GIF child. loadAd fetches a
 * TmResponse through AdLoader and picks the child by the image URL's suffix. That child's load
 * callback makes the view visible, copies the response's tracking fields, reports an exposure
 * event and notifies the TmListener. Clicks open TmActivity on the click URL and report one click
 * per loaded ad. The view starts hidden; destroy clears the response, so later clicks are ignored.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.db.ta.sdk.util.DensityUtil;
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
 * Ad view that shows an image or GIF ad inside the layout
 */
public class TMBrTmView extends RelativeLayout implements
        View.OnClickListener, TmViewControll {

    // Ads configuration
    private TmListener listener;   // callback listener
    private AdLoader adLoader;     // load the Ad configuration
    private EventReporter reportLoader;     // reports ad events
    /**
     * Last TmResponse accepted by onAdLoaded; null before the first load and after destroy, and
     * clicks and load-success reporting do nothing while it is null.
     */
    private TmResponse response;
    /**
     * Built on the first loadAd call and reused by later calls until destroy clears it.
     */
    private AdRequest requestConfig;
    /**
     * Seconds between updates; 0 cancels pending update callbacks and negative values are rejected
     * by setAdUpdateInterval.
     */
    private int adUpdateInterval = 60;
    /**
     * Set by readStyleAttributes; its height/width ratio sizes the view in both initViews and
     * onMeasure.
     */
    private TmSize adSize;  //the ad size

    //application context
    private Context appContext;

    // view elements
    private ImageView closeButton;
    private WebImageView adImage;
    private ImageView adIconView;
    private GifView adGif;

    // handles scheduling of ad updates
    private Handler handler = null;
    private Runnable updateRunnable = null;

    // to track usage
    private String requestId;
    /**
     * requestId and the fields below are copied from the response on each load success and sent
     * with every event report, so a click reports the values captured by the most recent
     * successful load.
     */
    private String data1;
    private String data2;
    private String clickUrl;
    private String activityId;
    private String adslotId;

    /**
     * True once a click has been reported for the current ad; onAdLoaded resets it so each new ad
     * can report one click.
     */
    private boolean reported = false;

    /**
     * The application context is kept for density conversion, requests and reporting.
     * readStyleAttributes must run before initViews because initViews divides by adSize.
     */
    public TMBrTmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.appContext = context.getApplicationContext();
        readStyleAttributes(context, attrs, defStyle);
        initViews(context);
    }

    public TMBrTmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs,
                                     int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TMBrTmView, defStyle, 0);
        // An unset attribute defaults to 1, giving LANDER_TMBr; 0 gives TMBr, and any other value
        // falls back to TMBr.
        switch (typedArray.getInt(R.styleable.TMBrTmView_TMBr_size, 1)) {
            case 0:
                adSize = TmSize.TMBr;
                break;
            case 1:
                adSize = TmSize.LANDER_TMBr;
                break;
            default:
                adSize = TmSize.TMBr;
                break;
        }
        // Applies the default of 60; being non-zero, it does not cancel anything.
        setAdUpdateInterval(adUpdateInterval);
        typedArray.recycle();

    }

    private void initViews(final Context context) {
        // Children are built only when the layout is empty, but the view is hidden at the end
        // either way.
        if (this.getChildCount() == 0) {
            adImage = new WebImageView(context);
            closeButton = new ImageView(context);
            adIconView = new ImageView(context);
            adGif = new GifView(context);
            adImage.setScaleType(ImageView.ScaleType.FIT_XY);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // Integer arithmetic: with a 1080-pixel screen and a size of 640 by 100, height is
            // 1080 * 100 / 640 = 168, the fraction truncated.
            int height = width * adSize.getHeight() / adSize.getWidth();

            // These are fixed pixel sizes; onMeasure later recomputes the height from whatever
            // width the parent gives.
            LayoutParams params = new LayoutParams(width, height);
            this.setLayoutParams(params);

            android.widget.RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, height);
            addView(adImage, imageParams);

            imageParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(adGif, imageParams);
            // The GIF child stays hidden until onAdLoaded sees a URL ending in .gif.
            adGif.setVisibility(View.GONE);

            LayoutParams closeParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Anchors the close button to the top right corner.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            addView(closeButton, closeParams);

            // 5 dp converted to pixels so the padding around the close icon scales with screen
            // density.
            int padding = DensityUtil.dip2px(appContext, 5.0F);
            closeButton.setPadding(padding, padding, padding, padding);
            closeButton.setImageResource(R.drawable.tm_close);

            LayoutParams iconParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconParams.bottomMargin = iconParams.leftMargin = DensityUtil.dip2px(
                    appContext, 5.0F);
            addView(adIconView, iconParams);
            adIconView.setImageResource(R.drawable.tm_ad_icon);

            adImage.setOnClickListener(this);
            adGif.setOnClickListener(this);

            // Closing notifies the listener and hides the whole view; the loaders are not
            // cancelled.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TMBrTmView.this.listener != null) {
                        TMBrTmView.this.listener.onCloseClick();
                    }
                    setVisibility(View.GONE);
                }
            });

            adImage.setLoadCallback(new LoadCallback() {

                @Override
                public void onLoadSuccess() {
                    // adImage is null after destroy, so a late success then leaves the view
                    // hidden.
                    if (adImage != null) {
                        setVisibility(View.VISIBLE);
                    }
                    if (response != null) {
                        // The current time in milliseconds is appended to the response's request
                        // id, so loads at different times get different ids.
                        requestId = response.getRequest_id()
                                + System.currentTimeMillis();
                        data1 = response.getData1();
                        data2 = response.getData2();
                        clickUrl = response.getClick_url();
                        activityId = response.getActivity_id();
                        adslotId = response.getAdslot_id();
                        // The exposure event (type 0) is sent before the listener hears of the ad.
                        reportEvent(0);
                        if (listener != null) {
                            listener.onReceiveAd();
                            listener.onAdExposure();
                        }
                    }
                }

                @Override
                public void onLoadFailed() {
                    // A failed image load only notifies the listener; the view's visibility is
                    // left as it was.
                    if (TMBrTmView.this.listener != null) {
                        TMBrTmView.this.listener.onLoadFailed();
                    }
                }
            });

            adGif.setLoadCallback(new LoadCallback() {

                @Override
                public void onLoadSuccess() {
                    if (adGif != null) {
                        setVisibility(View.VISIBLE);
                    }
                    // As in the image callback, nothing is reported once destroy has cleared the
                    // response.
                    if (response != null) {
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
                    if (TMBrTmView.this.listener != null) {
                        TMBrTmView.this.listener.onLoadFailed();
                    }
                }
            });
        }
        // Hidden until an ad arrives; the load callbacks or the GIF branch of onAdLoaded make it
        // visible.
        this.setVisibility(View.GONE);// wait for load info
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        // The height spec is replaced by an exact height from the width, whatever the parent asked
        // for: a width of 720 with a size of 640 by 100 gives 720 * 100 / 640 = 112.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                wSize * adSize.getHeight() / adSize.getWidth(), MeasureSpec.EXACTLY));
    }

    @Override
    public void loadAd(int requestType) {
        // Only the first call builds the config, so the requestType passed to later calls is
        // ignored until destroy clears requestConfig.
        if (requestConfig == null) {
            requestConfig = new AdRequest.AdRequestBuilder(appContext).requestType(requestType)
                    .build();
        }

        // TextUtils.isEmpty treats null as empty, so a missing app key or adslot id throws before
        // any request starts.
        if (TextUtils.isEmpty(requestConfig.getAppKey()) ||
                TextUtils.isEmpty(requestConfig.getAdslotId())) {
            throw new IllegalStateException("app_key or adslot_id not set");
        }

        // Each call cancels the previous loader before it creates a new one.
        if (adLoader != null) {
            adLoader.cancel();
        }
        adLoader = new AdLoader(new TmResponse.TmResponseBuilder(),
                new AdLoadListener() {

                    @Override
                    public void onAdLoaded(BaseResponse response) {
                        // Responses of any other type are ignored without notifying the listener.
                        if (response instanceof TmResponse) {
                            TMBrTmView.this.response = (TmResponse) response;
                            reported = false;
                            String img_url = TMBrTmView.this.response
                                    .getImg_url();
                            // With an empty URL neither child loads and the view's visibility is
                            // unchanged, but the close and icon flags below are still applied.
                            if (!TextUtils.isEmpty(img_url)) {
                                // The suffix test is case-sensitive, so a URL ending in .GIF or
                                // carrying a query string after .gif takes the static image path.
                                if (img_url.endsWith(".gif")) {

                                    // The GIF path shows the view at once, while the image path
                                    // waits for adImage's load callback.
                                    setVisibility(View.VISIBLE);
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
                            // shown for this ad.
                            if (TMBrTmView.this.response.isAd_close_visible()) {
                                closeButton.setVisibility(View.VISIBLE);
                            } else {
                                closeButton.setVisibility(View.GONE);
                            }
                            if (TMBrTmView.this.response.isAd_icon_visible()) {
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
                        // A failed request is logged and reported to the listener; the view keeps
                        // its current visibility.
                        if (TMBrTmView.this.listener != null) {
                            TMBrTmView.this.listener.onFailedToReceiveAd();
                        }
                    }

                    @Override
                    public void onNoAd() {
                        /**
                         * 暂无广告
                         */
                        setVisibility(View.GONE);
                    }
                }, appContext);
        adLoader.load(requestConfig);

    }

    /**
     * Sets the ad update interval
     *
     * @param delaySeconds default is 60 seconds. if the value is 0 will not automatically update ad;
     * @see #cancelAdUpdates()
     */
    private void setAdUpdateInterval(int delaySeconds) {
        // Negative intervals are rejected before the field changes.
        if (delaySeconds < 0) {
            throw new IllegalArgumentException(
                    "delaySeconds cannot be negative");
        }
        adUpdateInterval = delaySeconds;
        // Zero means no automatic updates, so any pending update callback is removed.
        if (delaySeconds == 0) {
            cancelAdUpdates();
        }
    }

    /**
     * Removes any pending callbacks for ad updates
     */
    private void cancelAdUpdates() {
        removeUpdateCallbacks();
    }

    /**
     * Helper method for removing pending ad update callbacks
     */
    private void removeUpdateCallbacks() {
        // Nothing is removed unless both the handler and the runnable are set.
        if (handler != null && updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    /**
     * Clean up the page
     */
    public void destroy() {

        // The image is released and dropped before its view is removed, and the image load
        // callback checks adImage for null before it reveals the view.
        if (adImage != null) {
            adImage.release(true);
            adImage = null;
        }

        removeAllViews();

        // Cancelling the loaders stops in-flight requests from calling back into this view.
        if (adLoader != null) {
            adLoader.cancel();
            adLoader = null;
        }
        if (reportLoader != null) {
            reportLoader.cancel();
            reportLoader = null;
        }
        // Clearing the config makes the next loadAd build a new one.
        this.requestConfig = null;

        // With no response, onClick ignores taps and the load callbacks report nothing.
        response = null;
    }

    /**
     * Enables alerts for ad state changes
     *
     * @param listener
     */
    public void setAdListener(TmListener listener) {
        // May be null; every listener call site checks for null first.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps count only while an ad response exists and the view is visible.
        if (response != null && this.getVisibility() == View.VISIBLE) {
            if (listener != null) {
                listener.onAdClick();
            }

            // Uses the view's own context rather than appContext to start the activity.
            TmActivity.start(getContext(),
                    UrlUtil.normalize(response.getClick_url()));
            // The click report (type 1) is sent at most once for each ad; a new ad resets
            // reported.
            if (!reported) {
                reportEvent(1);
                reported = true;
            }
        }
    }

    /**
     * Type 0 marks an exposure and type 1 a click, sent as strings. The reporter is created on
     * first use and reused; its callbacks are empty, so report results are ignored.
     */
    private void reportEvent(int type) {
        EventRequest eventRequest = new EventRequest.EventRequestBuilder(
                appContext).eventType(String.valueOf(type)).data1(data1).data2(data2)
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
                    }, appContext);
        }
        // Each report carries the tracking fields captured at the last load success.
        reportLoader.report(eventRequest);
    }

}
