/*
 * Splash ad served by the platform's own TimeoutAdController, provider type 4.
 * initPlatformSplashAd shrinks and fills the container, wires a click handler on the ad container,
 * then configures the controller with the content view, an "opening" PlatformAdParams and a
 * timeout before calling requestData and reporting the request. Controller callbacks drive the
 * rest: arriving material signals success and, for a still-valid index, an impression; ticks
 * update the view's countdown; finish events either fail the index or dismiss the ad.
 */
package ad.placement.splash;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.common.AdManager;
import ad.controller.BaseAdControllerListener;
import ad.controller.TimeoutAdController;
import ad.utils.AdUtils;
import ad.utils.DownloadAdUtils;
import ad.utils.Utils;
import ad.view.AdFinishEvent;
import ad.view.WebViewAdActivity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

public class PlatformSplashAd extends BaseSplashAd {

    private static final String TAG = "PlatformSplashAd";
    /**
     * Passed to setTimeout on the controller; a TIME_OUT finish event then fails the index.
     */
    private final long TIME_OUT_VALUE = 2000L;
    private final SplashAdView mAdView;
    private final Activity mActivity;
    private TimeoutAdController mAdController;

    public PlatformSplashAd(SplashAdParams adParams, RelativeLayout adContainer, Activity activity, SplashAdListener listener) {
        super(adParams, adContainer, 4);
        mAdView = new SplashAdView(adContainer.getContext());
        this.mSplashAdListener = listener;
        this.mActivity = activity;
    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG, "requestAd index = " + index);
        initPlatformSplashAd(index);
    }

    public void initPlatformSplashAd(final int index) {

        // 调整广告容器的高度
        DisplayMetrics metrics = mRootView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.height = metrics.heightPixels * 39 / 50;
        mRootView.setLayoutParams(layoutParams);

        mRootView.addView(mAdView.getView());

        // 手动设置广告容器的点击事件
        mAdView.getAdContainer().setOnClickListener(view -> {
            Ad ad = mAdController.getAdData();
            if (ad == null) {
                return;
            }
            AdManager.get().reportAdEventClick(getAdParams());
            AdUtils.reportAdClickEvent(ad);

            // Deep links come from the ad's first bid. For ads the utilities mark as GDT, URLs are
            // filled with the click position before any branch below uses them.
            List<String> adBidDeepLinks = AdUtils.getAdBidDeepLink(AdUtils.getBidBean(ad, 0));
            // 优量汇广告按点击位置填充链接
            if (AdUtils.isGdt(ad)) {
                AdUtils.inflateUrlWithPosition(ad, view);
            }
            // Branch order: deep links win, then landing type 1 opens WebViewAdActivity with the
            // URL under the "WebViewActivity" extra, then landing type 2 starts an app download; a
            // blank landing URL or any other type leaves only the click reports.
            if (!Utils.isCollectionEmpty(adBidDeepLinks)) {
                AdUtils.loadAdClickEvent(ad, mActivity);
                onClickedAd();
            } else if (ad.getLandingType() == 1 && !TextUtils.isEmpty(ad.getLandingUrl())) {
                String landingUrl = ad.getLandingUrl();
                Intent toWebView = new Intent(mActivity, WebViewAdActivity.class);
                toWebView.putExtra("WebViewActivity", landingUrl);
                mActivity.startActivity(toWebView);
                onClickedAd();
            } else if (ad.getLandingType() == 2
                    && !TextUtils.isEmpty(ad.getLandingUrl())) {

                // The splash listener is told of the click only when downloadApp returns false.
                if (!DownloadAdUtils.getInstance().downloadApp(ad.getLandingUrl(), null)) {
                    onClickedAd();
                }
            }
        });
        // 初始化TimeoutAdController
        mAdController = new TimeoutAdController(mCtx);
        mAdView.getAdContentView().setVisibility(View.VISIBLE);
        mAdController.setContentView(mAdView.getAdContentView());

        PlatformAdParams platformAdParams = new PlatformAdParams();
        platformAdParams.appKey = AdManager.get().getAdKey(getAdParams().getProviderId());
        platformAdParams.adPlacementId = getAdParams().getPlacementId();
        platformAdParams.adType = "opening";
        platformAdParams.gdt = true;
        platformAdParams.html5 = true;
        platformAdParams.isSupportDeeplink = true;
        mAdController.setPlatformAdParams(platformAdParams);

        // 超时限制
        mAdController.setTimeout(TIME_OUT_VALUE);

        // 添加AdControllerListener用来监听Controller的状态
        mAdController.setControllerListener(new BaseAdControllerListener<Ad>() {

            @Override
            public void onReceiveMaterial() {

                Log.i(TAG, "onReceiveMaterial");
                if (isValid(index)) {
                    Log.i(TAG, "onReceiveMaterial valid");
                    Ad ad = mAdController.getAdData();
                    // A null ad is routed through onFinish with ERROR_NULL_AD, which fails the
                    // index.
                    if (ad == null) {
                        onFinish(AdFinishEvent.ERROR_NULL_AD);
                        return;
                    }
                    onSucceed(index);

                    if (AdUtils.isGdt(ad)) {
                        mAdView.showGdtLogo();
                    }
                    AdManager.get().reportAdEventImpression(getAdParams());
                    AdUtils.reportAdShowEvent(ad);
                    Log.i(TAG, "initPlatformSplashAd opening ad show!");
                }else {
                    onSucceed(index);
                }
            }

            @Override
            public void onTick(int secondsUntilFinished) {
                Log.i(TAG, "[onTick] secondsUntilFinished=>" + secondsUntilFinished);
                mAdView.onTick(secondsUntilFinished);
            }

            @Override
            public void onFinish(AdFinishEvent description) {

                Log.e(TAG, "[onFinish] description=>" + description);
                // Only these four events count as failure; every other finish event dismisses the
                // ad.
                if (description == AdFinishEvent.TIME_OUT || description == AdFinishEvent.ERROR_NETWORK ||
                        description == AdFinishEvent.ERROR_NO_MATERIAL || description == AdFinishEvent.ERROR_NULL_AD) {
                    onFailed(index);
                } else {
                    dismissAd();
                }
            }
        });
        mAdController.requestData();
        AdManager.get().reportAdEventRequest(getAdParams());
    }
}
