/*
 * Activity that shows an ad landing page in a WebView, using either a URL passed in the intent or
 * raw HTML when no URL is given. onCreate reads the intent extras, then init wires the title bar
 * buttons, the no-data view and the WebView settings before setUrl loads content. When no network
 * is available, setUrl, refresh and a tap on the no-data view show the progress bar and post
 * CusRunnable, which swaps it for the no-data view two seconds later. The WebViewClient keeps http
 * and https navigation inside the WebView and hands every other scheme to an outside app. The
 * chrome client fills the title from the page when none was passed.
 */
package ad.view;

import ad.AdEnvironment;
import ad.utils.DownloadAdUtils;
import ad.utils.PhoNetInfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevik.dance.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewAdActivity extends Activity {

    public static final String TAG = "WebViewActivity";

    /**
     * Intent extra keys read in onCreate; the page URL itself is read under TAG, not under a key
     * of its own.
     */
    public static final String TITLE = "title";
    public static final String HIDETITLE = "hidetitle";
    public static final String FULLSCREEN = "fullscreen";
    public static final String DESC = "desc";
    public static final String PAGE_DATA = "page_data";
    public static final String IMGURL = "img_url";
    public static final String SHOW_SHARE = "show_share";


    /**
     * Set to this activity in onCreate; used for the connectivity service and for finishing.
     */
    private Context mCtx;
    private WebView mWebView; //web网页加载
    private ProgressBar mProgressBar; //加载动画
    private String mTitle; //标题
    private String mUrl; // url
    /**
     * Created in onCreate on the main thread; runs mCusRunnable after a 2000 ms delay and is
     * cleared in onDestroy.
     */
    private Handler mHandler;
    private CusRunnable mCusRunnable;
    private View view_share;
    /**
     * Image URL and description are read only when SHOW_SHARE is true; mPageData is the HTML shown
     * when no URL is passed.
     */
    private String mDesc, mImgUrl, mPageData;

    /**
     * No-data view, shown by CusRunnable when the network is down; tapping it retries.
     */
    private View mImg_nodata;

    private View mRootView;

    /**
     * The page title replaces the title bar text only when the intent gave no TITLE, so a passed
     * title always wins.
     */
    WebChromeClient mWebChromeClient = new WebChromeClient(){
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG,"TITLE=" + title);
            if(TextUtils.isEmpty(mTitle)) {
                TextView tv = (TextView) mRootView.findViewById(R.id.title);
                tv.setText(title);
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient(){
        // Every page start hides the no-data view, so a retry that begins loading clears the error
        // state.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mImg_nodata.setVisibility(View.GONE);
        }

        // Every finished load hides the progress bar. On one detail-page prefix the title bar is
        // hidden and the page's showBtn script is called; on pages matched by
        // isCarSerialOrAskPrice the title bar is shown again.
        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);

            if(url.startsWith("http://h5.qichedaquan.com/video/app/detail")){
                mRootView.findViewById(com.cymevik.dance.R.id.lyt_title).setVisibility(View.GONE);
                mWebView.loadUrl("javascript:showBtn()");
            }else if(isCarSerialOrAskPrice(url)){
                mRootView.findViewById(com.cymevik.dance.R.id.lyt_title).setVisibility(View.VISIBLE);
            }
        }

        // Returning false lets the WebView load the URL itself, so only non-http(s) URLs are
        // intercepted. The isWeiXinWapPay scheme skips the first branch and is handled by the
        // second.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG,url);
            if(isDeepLink(url) && !isWeiXinWapPay(url)){
                try{
                    // The intent is resolved by its scheme alone, with component and selector
                    // cleared, as a browser link would be.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch(Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    HashMap<String,String> map = new HashMap<>();
                    map.put("exception_info",e.getMessage());
                }
                return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
            }

            // This scheme opens in its handler app. If none is installed, a toast asks the user to
            // install it, and the WebView still does not navigate.
            if(isWeiXinWapPay(url)){
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),"请安装微信最新版！",Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            return false;

        }
    };

    /**
     * Any URL that is not http or https counts as a deep link, including null; for example,
     * tel:123 gives true.
     */
    public static boolean isDeepLink(String url){
        return !isHttpUrl(url);
    }
    public static boolean isHttpUrl(String url){
        if(url == null) return false;
        return url.startsWith("http:") || url.startsWith("https:");
    }

    /**
     * A null url throws NullPointerException here.
     */
    public static boolean isWeiXinWapPay(String url){
        return url.startsWith("weixin:");
    }

    /**
     * True only for the two https prefixes checked here; it also logs the URL.
     */
    public static boolean isCarSerialOrAskPrice(String url){
        Log.i(TAG,"ask" + url);
        return url.startsWith("https://h5.qichedaquan.com/price") || url.startsWith("https://h5.qichedaquan.com/carserial" );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so a caller that started this activity for a result gets RESULT_OK when it
        // finishes.
        setResult(RESULT_OK);

        mHandler = new Handler();

        // The inflated root is kept in mRootView, and later findViewById lookups go through it.
        mRootView = View.inflate(this, com.cymevik.dance.R.layout.activity_webview_ad,null);
        setContentView(mRootView);
        mCtx = this;
        // A missing or empty URL makes setUrl show mPageData instead.
        mUrl = getIntent().getStringExtra(TAG);
        mTitle = getIntent().getStringExtra(TITLE);
        mPageData = getIntent().getStringExtra(PAGE_DATA);
        boolean show_share = getIntent().getBooleanExtra(SHOW_SHARE, false);
        boolean fullscreen = getIntent().getBooleanExtra(FULLSCREEN, false);
        boolean hidetitle = getIntent().getBooleanExtra(HIDETITLE, false);

        if(show_share){
            mImgUrl = getIntent().getStringExtra(IMGURL);
            mDesc = getIntent().getStringExtra(DESC);
        }

        init(mTitle, mUrl,show_share, fullscreen, hidetitle);

    }

    private void init(String title, String url, boolean show_share,boolean fullscreen,boolean hidetitle) {

        // Created before any setUrl path can post it.
        mCusRunnable = new CusRunnable();

        TextView tv = (TextView) mRootView.findViewById(R.id.title);
        tv.setText(title);

        if(show_share){
            view_share = mRootView.findViewById(com.cymevik.dance.R.id.share);
            view_share.setVisibility(View.VISIBLE);
            view_share.setOnClickListener(v ->{
                Map map = new HashMap();
                map.put("name",mTitle);
                map.put("show_url",mUrl);
            });
        }

        mProgressBar = (ProgressBar) mRootView.findViewById(com.cymevik.dance.R.id.progressbar);
        mImg_nodata = mRootView.findViewById(com.cymevik.dance.R.id.img_nodate);

        // Retry uses the same logic as refresh: with a network it reloads the current page if
        // there is history, or loads mUrl again; without one it shows progress and falls back to
        // the no-data view after 2 s.
        mImg_nodata.setOnClickListener(v -> {
            //判断网络
            if(NetworkIsUseable()){
                //有网络
                mProgressBar.setVisibility(View.VISIBLE);
                if(mWebView.canGoBack()){
                    mWebView.reload();
                }else{
                    setUrl(mUrl);
                }
            }else{
                showProgress();
                mHandler.postDelayed(mCusRunnable,2000);
            }
        });

        mRootView.findViewById(com.cymevik.dance.R.id.close).setOnClickListener(v ->{
            finish();
        });

        mRootView.findViewById(com.cymevik.dance.R.id.back).setOnClickListener(v -> back());

        mRootView.findViewById(com.cymevik.dance.R.id.refresh).setOnClickListener(v -> refresh());


        mWebView = (WebView) mRootView.findViewById(com.cymevik.dance.R.id.webview);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.getSettings().setJavaScriptEnabled(true); //启用js功能
        mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setBlockNetworkImage(false);
        // The user agent comes from PhoNetInfo with AdEnvironment's context, so AdEnvironment must
        // be set up before this activity starts.
        mWebView.getSettings().setUserAgentString(PhoNetInfo.getUserAgent(AdEnvironment.getInstance().getContext()));
        // Only downloads whose URL ends in .apk go to DownloadAdUtils; other downloads are
        // ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && url.endsWith(".apk")) {
                    DownloadAdUtils.getInstance().downloadApp(url, null);
                }
            }
        });
        // From Lollipop on, third-party cookies are off by default for the WebView, so they are
        // switched on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        // Content starts loading before the fullscreen and hidetitle flags adjust the title bar.
        setUrl(url);

        // Fullscreen hides the title bar and, from KitKat on, uses sticky immersive flags to hide
        // the status and navigation bars.
        if(fullscreen){
            mRootView.findViewById(com.cymevik.dance.R.id.lyt_title).setVisibility(View.GONE);
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //沉浸式
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //布局延伸到状态栏
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //布局延伸到导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN //隐藏状态栏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏导航栏
            }
        }

        if(hidetitle){
            mRootView.findViewById(com.cymevik.dance.R.id.lyt_title).setVisibility(View.GONE);
        }

    }

    /**
     * An empty url shows the inline HTML in mPageData without checking the network. A non-empty
     * url loads only when a network is active; otherwise the progress bar shows for 2 s, then the
     * no-data view.
     */
    public void setUrl(String url){
        if(TextUtils.isEmpty(url)){//Activity 直接显示内容
            mWebView.loadData(mPageData,"text/html; charset=UTF-8",null);
        }else{//Activity显示URL
            if(NetworkIsUseable()){
                //有网络
                mWebView.loadUrl(url);
            }else{
                showProgress();
                mHandler.postDelayed(mCusRunnable,2000);
            }
        }
    }

    /**
     * Pauses and resumes the WebView along with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * The pending no-data runnable is removed first so it cannot touch views after destruction.
     * The WebView is detached before destroy(), which runs only while it still has a parent.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mCusRunnable);
        if(mWebView.getParent() != null){
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key steps back in WebView history when there is any; otherwise default handling
     * finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(mWebView!=null&&mWebView.canGoBack()){//按返回键时判断webview是否可以返回上一页面，可以返回时返回上一页面return true,不可以返回时结束当前activity
                if(goBack()){
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Waiting state shown until CusRunnable runs; hides the no-data view.
     */
    private void showProgress(){
        mImg_nodata.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);//显示进度条

    }

    public void showNoData(){
        mProgressBar.setVisibility(View.GONE);
        mImg_nodata.setVisibility(View.VISIBLE);

    }

    /**
     * 判断网络是否可用
     */
    public boolean NetworkIsUseable() {
        // The network counts as usable when an active network reports itself available; false when
        // there is no ConnectivityManager or no active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) mCtx.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * Returns whether a history step was taken, so onKeyDown can fall back to default handling
     * when none was.
     */
    public boolean goBack(){
        if(mWebView!=null&&mWebView.canGoBack()){//webview可以返回上一页面时返回上一页面并return true
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Title bar back: one step back in history, or finish when the WebView has none.
     */
    protected void back(){
        if(mWebView!=null&&mWebView.canGoBack()){
            goBack();
        }else{
            ((Activity)mCtx).finish();
        }
    }

    /**
     * With history the current page is reloaded. Otherwise setUrl loads mUrl, or mPageData when no
     * URL was passed.
     */
    private void refresh(){
        //判断网络
        if(NetworkIsUseable()){
            //有网络
            mProgressBar.setVisibility(View.VISIBLE);
            if(mWebView.canGoBack()){
                mWebView.reload();
            }else{
                setUrl(mUrl);
            }
        }else{
            showProgress();
            mHandler.postDelayed(mCusRunnable,2000);
        }
    }

    /**
     * Posted with a 2000 ms delay when offline; running it replaces the progress bar with the
     * no-data view.
     */
    class CusRunnable implements Runnable{
        @Override
        public void run() {
           showNoData();
        }
    }
}
