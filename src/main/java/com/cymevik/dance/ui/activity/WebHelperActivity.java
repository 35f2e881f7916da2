/*
 * Puts a WebView, made in code, into the mFlContainer frame under the title bar, titles the bar
 * from the "title" extra and loads the "url" extra. Back steps through the page history before
 * leaving the screen, and onDestroy takes the view out of the frame and destroys it.
 */
package com.cymevik.dance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cymevik.dance.ui.activity.base.BaseTitleActivity;

/**
 * Shows a web page under the title bar.
 */
public class WebHelperActivity extends BaseTitleActivity {
    private static final String URL = "url";
    private static final String TITLE = "title";

    FrameLayout mFlContainer;
    private WebView mWebView;

    /**
     * The last argument is false at every caller; what true would mean is not known.
     */
    public static Intent getIntent(Context context, String url, String title, boolean unused) {
        Intent intent = new Intent(context, WebHelperActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Empty back text leaves only the arrow.
        setBackText("");
        String title = getIntent().getStringExtra(TITLE);
        // A missing title becomes an empty string.
        setTitle(TextUtils.isEmpty(title) ? "" : title);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mFlContainer.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra(URL);
        // With no url the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Goes back one page while there is history; only at the first page does back close
            // the screen.
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Taken out of the frame before destroy, so the view is no longer in the hierarchy
            // when it is torn down.
            mFlContainer.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
