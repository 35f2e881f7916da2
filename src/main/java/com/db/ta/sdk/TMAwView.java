/*
 * A RelativeLayout banner that loads an ad for a slot and shows its image, either static through
 * WebImageView or animated through GifView, with a close button and an ad icon on top. The view
 * stays hidden until an image finishes loading; loadAd fetches the response, picks the image view
 * from the url suffix and sets the close and icon visibility from response flags. When the image
 * is loaded, the view is shown, tracking fields are copied from the response, an exposure is
 * reported and the listener is told. Taps open the click url in TmActivity and report a click once
 * per response; destroy releases images, loader and reporter.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.db.ta.sdk.http.AdRequest;
import com.db.ta.sdk.http.BaseResponse;
import com.db.ta.sdk.http.EventRequest;
import com.db.ta.sdk.http.TmResponse;
import com.db.ta.sdk.imageloader.GifView;
import com.db.ta.sdk.imageloader.LoadCallback;
import com.db.ta.sdk.imageloader.WebImageView;
import com.db.ta.sdk.util.ErrorLogger;
import com.db.ta.sdk.util.UrlUtil;

/**
 * 自定义广告通栏
 */
public class TMAwView extends RelativeLayout implements View.OnClickListener, TmViewControll {
    private AdLoader adLoader;
    /**
     * Set by a successful load; onClick ignores taps while it is null, and the image callbacks
     * read tracking fields from it.
     */
    private TmResponse response;
    private Context appContext;
    private TmListener adListener;
    private EventReporter eventReporter;
    private AdRequest adRequest;

    /**
     * Created in initViews; destroy sets adImage and gifImage to null and removes all children.
     */
    private WebImageView adImage;
    private ImageView closeButton;
    private ImageView adIconView;
    private GifView gifImage;

    //自定义属性
    private int shape;

    //曝光及点击上报参数
    private String requestId;
    /**
     * Copied from the response when an image finishes loading and sent with every exposure and
     * click event.
     */
    private String data1;
    private String data2;
    private String clickUrl;
    private String activityId;
    private String adslotId;

    //标识是否已点击
    private boolean clicked = false;

    public TMAwView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Requests and reporters get the application context, while the child views and
        // TmActivity.start use the view's own context.
        this.appContext = context.getApplicationContext();
        applyAttributes(context, attrs, defStyle);
        initViews(context);
    }

    public TMAwView(Context context, AttributeSet attrs) {
        // A defStyle of 0 applies no default style attribute.
        this(context, attrs, 0);
    }

    /**
     * 获取属性集合
     *
     * @param context  上下文
     * @param attrs    属性集
     * @param defStyle 样式
     */
    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TMAwView, defStyle, 0);
        // Falls back to 0 when the layout sets no shape attribute; the TypedArray must be recycled
        // after reading.
        shape = ta.getInt(R.styleable.TMAwView_shape, 0);
        ta.recycle();
    }


    /**
     * 初始化View
     *
     * @param context 上下文
     */
    private void initViews(Context context) {
        // Children are built only while the layout has none.
        if (getChildCount() == 0) {
            adImage = new WebImageView(context);
            closeButton = new ImageView(context);
            adIconView = new ImageView(context);
            gifImage = new GifView(context);

            //获取屏幕信息
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);

            //展示图片的背景图
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Both image views fill the banner and are stacked; only one is made visible per
            // response, the gif one starting gone.
            addView(adImage, layoutParams);

            RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(gifImage, gifParams);
            gifImage.setVisibility(View.GONE);

            //关闭按钮
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Pins the close button to the right edge.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            addView(closeButton, closeParams);
            closeButton.setImageResource(R.drawable.tm_new_close);

            //广告标识
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The ad icon sits bottom-right, under the close button at top-right.
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            addView(adIconView, iconParams);
            adIconView.setImageResource(R.drawable.tm_ad_icon);

            // Taps on either image go to onClick; the close button has its own handler.
            adImage.setOnClickListener(this);
            gifImage.setOnClickListener(this);

            // 点击关闭
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onCloseClick();
                    }
                    setVisibility(GONE);
                }
            });

            //图片加载
            adImage.setLoadCallback(new LoadCallback() {
                @Override
                public void onSuccess() {
                    // The banner is shown only here, after the static image has loaded, so an ad
                    // whose image fails never appears.
                    TMAwView.this.setVisibility(View.VISIBLE);
                    if (adImage != null) {
                        TMAwView.this.setVisibility(View.VISIBLE);
                    }
                    if (response != null) {
                        // The load time is appended to keep ids distinct, e.g. request id "r1" at
                        // 1234 ms gives "r11234".
                        requestId = response.getRequest_id() + System.currentTimeMillis();
                        data1 = response.getData1();
                        data2 = response.getData2();
                        clickUrl = response.getClick_url();
                        activityId = response.getActivity_id();
                        adslotId = response.getAdslot_id();
                    }
                    //报送曝光数据
                    reportEvent(0);
                    if (adListener != null) {
                        adListener.onReceiveAd();
                        adListener.onAdExposure();
                    }
                }

                @Override
                public void onFailed() {
                    if (adListener != null) {
                        adListener.onLoadFailed();
                    }
                }
            });

            // Same steps as the static image callback, for the animated image.
            gifImage.setLoadCallback(new LoadCallback() {
                @Override
                public void onSuccess() {
                    if (gifImage != null) {
                        TMAwView.this.setVisibility(View.VISIBLE);
                    }
                    if (response != null) {
                        requestId = response.getRequest_id() + System.currentTimeMillis();
                        data1 = response.getData1();
                        data2 = response.getData2();
                        clickUrl = response.getClick_url();
                        activityId = response.getActivity_id();
                        adslotId = response.getAdslot_id();
                    }
                    //报送曝光数据
                    reportEvent(0);
                    if (adListener != null) {
                        adListener.onReceiveAd();
                        adListener.onAdExposure();
                    }
                }

                @Override
                public void onFailed() {
                    if (adListener != null) {
                        adListener.onLoadFailed();
                    }
                }
            });
        }
        // Hidden until an image loads; while hidden, onClick ignores taps.
        this.setVisibility(GONE);
    }

    /**
     * 获取广告
     *
     * @param adslotId 广告位ID
     */
    @Override
    public void loadAd(int adslotId) {
        // Built only on the first call, so a later adslotId is ignored until destroy clears
        // adRequest.
        if (adRequest == null) {
            adRequest = new AdRequest.AdRequestBuilder(appContext).setAdslotId(adslotId).build();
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
                    TMAwView.this.response = (TmResponse) response;
                    // Reset per response, so the first tap on a newly loaded ad is reported again.
                    clicked = false;
                    String imgrurl = TMAwView.this.response.getImg_url();
                    // With an empty image url neither view starts loading, so no exposure is
                    // reported for this response.
                    if (!TextUtils.isEmpty(imgrurl)) {
                        // The suffix test is case-sensitive and sees the whole url, e.g.
                        // "a.gif?x=1" or "a.GIF" takes the static image path.
                        if (imgrurl.endsWith(".gif")) {
                            adImage.setVisibility(GONE);
                            gifImage.setVisibility(VISIBLE);
                            gifImage.setGifUrl(UrlUtil.format(imgrurl));
                        } else {
                            gifImage.setVisibility(GONE);
                            adImage.setVisibility(VISIBLE);
                            //下载图片
                            adImage.loadImage(UrlUtil.format(imgrurl), R.drawable.default_image_background);
                        }
                    }
                    //可隐藏标志控制
                    if (TMAwView.this.response.isAd_close_visible()) {
                        closeButton.setVisibility(VISIBLE);
                    } else {
                        closeButton.setVisibility(GONE);
                    }
                    if (TMAwView.this.response.isAd_icon_visible()) {
                        adIconView.setVisibility(VISIBLE);
                    } else {
                        adIconView.setVisibility(GONE);
                    }
                }
            }

            //异常捕捉
            @Override
            public void onFailed(String error) {
                // Load errors are logged and reported to the listener; the banner's visibility is
                // left as it was.
                ErrorLogger.getInstance().log(error);
                if (adListener != null) {
                    adListener.onFailedToReceiveAd();
                }
            }

            @Override
            public void onNoAd() {
                // An empty result hides the banner.
                TMAwView.this.setVisibility(GONE);
            }
        }, appContext);
        adLoader.load(adRequest);
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        if (adImage != null) {
            // Only the static image view is released; the gif view is just dropped before all
            // children are removed.
            adImage.release(true);
            adImage = null;
        }
        if (gifImage != null) {
            gifImage = null;
        }
        removeAllViews();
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

    @Override
    public void setAdListener(TmListener adListener) {
        this.adListener = adListener;
    }


    @Override
    public void onClick(View v) {
        // Ignores clicks before a response arrives or while hidden. The page opens on every click,
        // but the click is reported only once for each ad.
        if (response != null && getVisibility() == VISIBLE) {
            if (adListener != null) {
                adListener.onAdClick();
            }
            // The click url opens on every tap, formatted the same way as the image url.
            TmActivity.start(getContext(), UrlUtil.format(response.getClick_url()));
            if (!clicked) {
                reportEvent(1);
                clicked = true;
            }
        }
    }

    /**
     * 事件上报
     *
     * @param eventType 事件类型
     */
    private void reportEvent(int eventType) {
        // eventType is 0 for exposure, from the image callbacks, and 1 for click, from onClick.
        EventRequest eventRequest = new EventRequest.EventRequestBuilder(appContext)
                .setEventType(String.valueOf(eventType))
                .setData1(data1)
                .setData2(data2)
                .setAdslotId(adslotId)
                .setClickUrl(clickUrl)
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
            }, appContext);
        }
        eventReporter.report(eventRequest);
    }
}
