/*
 * Displays a server-supplied HTML ad in an embedded WebView, sized to a fixed aspect ratio, with
 * an optional close button overlaid at the top right. The constructor reads the size attribute and
 * builds the children, and the view stays hidden until a page finishes loading. loadAd fetches a
 * TmResponse through AdLoader, loads its ad_content, stores the tracking fields and reports an
 * exposure event. Taps on the WebView open the click URL in TmActivity and report a click event
 * through the same tracking fields. destroy releases the WebView, loader and reporter; a later
 * loadAd builds a fresh request.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.db.ta.sdk.util.DensityUtil;
import com.db.ta.sdk.util.ErrorLogger;
import com.db.ta.sdk.util.UrlUtil;
import com.db.ta.sdk.http.AdRequest;
import com.db.ta.sdk.http.BaseResponse;
import com.db.ta.sdk.http.EventRequest;
import com.db.ta.sdk.http.TmResponse;

/**
 * 原生广告视图
 */
public class TMNaTmView extends RelativeLayout implements TmViewControll {

    private WebView webView;
    private TmSize size;
    private AdLoader adLoader;
    private AdRequest adRequest;
    private TmListener listener;
    private EventReporter eventReporter;
    private Context context;
    private String requestId;
    /**
     * Tracking values copied from the latest response; reportEvent sends whatever these hold, so
     * they must be set before the first report for an ad.
     */
    private String data1;
    private String data2;
    private String clickUrl;
    private String adslotId;
    private String activityId;
    /**
     * True once a click event has been sent for the current ad; reset when new ad content is
     * loaded.
     */
    private boolean clickRecorded = false;
    private ImageView closeButton;
    private TmResponse response;

    /**
     * Coordinates of the last down and up touches on the WebView, compared against touchSlop to
     * tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float touchSlop;

    public TMNaTmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMNaTmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TMNaTmView,
                defStyleAttr, 0);

        // Attribute value 0 selects TMNa_750_420, 1 selects TMNa_750_180, and any other value
        // falls back to TMNa_750_420. With the attribute absent, the default of 1 gives
        // TMNa_750_180.
        int index = typedArray.getInt(R.styleable.TMNaTmView_TMNa_size, 1);
        switch (index) {
            case 0:
                size = TmSize.TMNa_750_420;
                break;
            case 1:
                size = TmSize.TMNa_750_180;
                break;
            default:
                size = TmSize.TMNa_750_420;
                break;
        }

        // Tap tolerance of 20 dp in pixels, e.g. 60 px on a density-3 screen.
        this.touchSlop = 20 * getResources().getDisplayMetrics().density;

        typedArray.recycle();
    }

    private void initViews(Context context) {
        // Children are created only when the layout has none yet.
        if (getChildCount() == 0) {
            webView = new WebView(context);
            closeButton = new ImageView(context);
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // Integer division gives the height from the screen width, e.g. a 1080 px wide screen
            // and a size of 750 by 180 give 1080*180/750 = 259 px.
            int height = dm.widthPixels * size.getHeight() / size.getWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dm.widthPixels, height);
            setLayoutParams(layoutParams);

            LayoutParams webViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
            addView(webView, webViewParams);

            LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            addView(closeButton, closeParams);

            int padding = DensityUtil.dp2px(this.context, 5.0F);
            closeButton.setPadding(padding, padding, padding, padding);
            closeButton.setImageResource(R.drawable.tm_close);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                    TMNaTmView.this.setVisibility(GONE);
                }
            });
        }

        // These settings apply to whichever WebView is held, on every init.
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // setDisplayZoomControls only exists from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);

        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Every new page load hides the whole view and shows it again once loading ends, so a
        // half-rendered ad is never displayed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TMNaTmView.this.setVisibility(GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                TMNaTmView.this.setVisibility(VISIBLE);
            }
        });
        // chromeClient is a field initializer; it runs right after the superclass constructor and
        // before initViews, so it is already set here.
        webView.setWebChromeClient(chromeClient);
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upY = event.getY();

                        // 手指移动距离小于阈值时才算作点击
                        float deltaX = Math.abs(upX - downX);
                        float deltaY = Math.abs(upY - downY);
                        // Both axes must move less than touchSlop, and an ad must have loaded, so
                        // drags and taps before any response do nothing.
                        if (deltaX < touchSlop && deltaY < touchSlop && response != null) {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                            TmActivity.start(getContext(), UrlUtil.resolveUrl(response.getClick_url()));
                            // The click event is reported once for each ad; a new ad resets the
                            // flag. The landing page still opens on every tap.
                            if (!clickRecorded) {
                                reportEvent(1);
                                clickRecorded = true;
                            }
                        }
                        break;
                }
                // Returning false lets the WebView still process the touch itself.
                return false;
            }
        });

        // The view stays hidden until onPageFinished makes it visible.
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to width * height / width of the size, exactly, whatever the parent
        // suggests; e.g. 720 px wide at 750 by 420 gives 403 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * size.getHeight() / size.getWidth(), MeasureSpec.EXACTLY));
    }

    @Override
    public void loadAd(int adslotId) {
        // The request is built only on the first call or after destroy; later calls reuse it with
        // the slot id it was first built with.
        if (adRequest == null) {
            adRequest = new AdRequest.AdRequestBuilder(getContext().getApplicationContext()).setAdslotId(adslotId).build();
        }
        // Fails fast with an IllegalStateException when the app key or slot id is empty, before
        // any network work.
        if (TextUtils.isEmpty(adRequest.getAppKey()) || TextUtils.isEmpty(adRequest.getAdslotId())) {
            throw new IllegalStateException("app_key or adslot_id not set");
        }

        // A new loader replaces any earlier one on every call; the previous loader is not
        // destroyed here.
        adLoader = new AdLoader(new TmResponse.TmResponseBuilder(), new AdLoadListener() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response instanceof TmResponse) {

                    TMNaTmView.this.response = (TmResponse) response;
                    // Only a response with non-empty ad_content is shown and reported; otherwise
                    // the previous content and tracking fields remain.
                    if (TMNaTmView.this.response != null && !TextUtils.isEmpty(TMNaTmView.this.response.getAd_content())) {

                        // An empty base URL and history URL are passed; the HTML is rendered
                        // directly from the string.
                        webView.loadDataWithBaseURL("", TMNaTmView.this.response.getAd_content(), "text/html", "UTF-8", "");
                        clickRecorded = false;

                        // The current time in milliseconds is appended to the server request id,
                        // giving each loaded ad its own id string.
                        requestId = TMNaTmView.this.response.getRequest_id() + System.currentTimeMillis();
                        data1 = TMNaTmView.this.response.getData1();
                        data2 = TMNaTmView.this.response.getData2();
                        clickUrl = TMNaTmView.this.response.getClick_url();
                        TMNaTmView.this.adslotId = TMNaTmView.this.response.getAdslot_id();
                        activityId = TMNaTmView.this.response.getActivity_id();

                        // Event type 0 is sent as the exposure report, after the tracking fields
                        // above are set so it carries this ad's values.
                        reportEvent(0);

                        if (listener != null) {
                            listener.onReceiveAd();
                            listener.onAdExposure();
                        }
                    }

                    // The close button's visibility follows the response flag, updated on every
                    // TmResponse.
                    if (TMNaTmView.this.response.isAd_close_visible()) {
                        closeButton.setVisibility(VISIBLE);
                    } else {
                        closeButton.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Errors are logged before the listener is told, so failures are recorded even
                // without a listener.
                ErrorLogger.getInstance().log(error);
                if (listener != null) {
                    listener.onFailedToReceiveAd();
                }
            }

            @Override
            public void onClose() {
                // The loader can ask for the ad to be hidden; the view becomes GONE but is not
                // destroyed.
                TMNaTmView.this.setVisibility(GONE);
            }
        }, getContext());
        adLoader.load(adRequest);
    }

    @Override
    public void destroy() {
        // Child views are removed and the WebView destroyed first, then the loader and reporter are
        // released. Nulling the request makes the next loadAd rebuild it.
        removeAllViews();
        // The WebView is destroyed after removal from the layout; it cannot be used again
        // afterwards.
        webView.destroy();
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        if (eventReporter != null) {
            eventReporter.destroy();
            eventReporter = null;
        }
        adRequest = null;
        response = null;
    }

    @Override
    public void setAdListener(TmListener listener) {
        this.listener = listener;
    }


    /**
     * Event types are sent as strings, "0" for exposure and "1" for click, together with the
     * stored tracking fields.
     */
    private void reportEvent(int event) {
        EventRequest request = new EventRequest.EventRequestBuilder(getContext().getApplicationContext())
                .setType(String.valueOf(event))
                .setData1(data1)
                .setData2(data2)
                .setClickUrl(clickUrl)
                .setAdslotId(adslotId)
                .setActivityId(activityId)
                .setRequestId(requestId)
                .build();
        // The reporter is created lazily on the first event and shared by later events until
        // destroy clears it.
        if (eventReporter == null) {
            // Report outcomes are ignored; both callbacks do nothing.
            eventReporter = new EventReporter(new TmResponse.TmResponseBuilder(), new ReportListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String error) {

                }
            }, context);
        }
        eventReporter.report(request);
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // JavaScript alerts are confirmed at once and no dialog is shown; returning true tells
            // the WebView the alert was handled.
            result.confirm();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning false leaves console messages to the WebView's default handling.
            return false;
        }
    };
}
