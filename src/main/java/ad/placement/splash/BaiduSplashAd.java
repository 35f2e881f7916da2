/*
 * Splash ad backed by the Baidu mobads SDK, provider type 1. requestAd shrinks the root container,
 * adds a SplashAdView, creates the SDK SplashAd in the view's ad container and reports the
 * request. The SDK listener turns presentation into success plus an impression report, a failure
 * into onFailed, a click into a click report and a splash-listener call, and dismissal into
 * finish.
 */
package ad.placement.splash;

import ad.common.AdManager;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;

public class BaiduSplashAd extends BaseSplashAd {

    private static final String TAG = "BaiduSplashAd";

    private SplashAdView mAdView;

    public BaiduSplashAd(SplashAdParams adParams, RelativeLayout adContainer, SplashAdListener listener) {
        super(adParams, adContainer, 1);
        mAdView = new SplashAdView(adContainer.getContext());
        // The splash listener is handed to the view as well as kept in the base field.
        mAdView.setSplashAdListener(listener);
        this.mSplashAdListener = listener;
    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG, "requestAd index = " + index);
        initBaiduSplashAd(index);
    }

    private void initBaiduSplashAd(final int index) {

        // 设置开屏的SplashAdListener
        com.baidu.mobads.SplashAdListener listener = new com.baidu.mobads.SplashAdListener() {

            @Override
            public void onAdFailed(String arg0) {
                Log.i(TAG, "onAdFailed " + arg0);
                onFailed(index);
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent");
                onSucceed(index);
                AdManager.get().reportAdEventImpression(getAdParams());
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                AdManager.get().reportAdEventClick(getAdParams());
                onClickedAd();
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "onAdDismissed");
                dismissAd();
            }
        };

        DisplayMetrics metrics = mRootView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Height becomes 39/50 of the screen height with integer division: a 1920 px screen gives
        // 1920 * 39 / 50 = 1497.
        layoutParams.height = metrics.heightPixels * 39 / 50;
        mRootView.setLayoutParams(layoutParams);
        mRootView.addView(mAdView.getView());

        new SplashAd(mRootView.getContext(), mAdView.getAdContainer(), listener,
                getAdParams().getPlacementId(), true);

        AdManager.get().reportAdEventRequest(getAdParams());
    }

}
