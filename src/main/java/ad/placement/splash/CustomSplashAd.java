/*
 * Splash ad drawn from an Ad already held in the params, provider type 0, with no network SDK
 * call. requestAd sizes and fills the container, then fails the index when the ad or its content
 * URL is missing. Otherwise it signals success and, only if the index is still valid, shows the
 * image, starts the timer and wires the click.
 */
package ad.placement.splash;

import ad.common.AdManager;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huanxifin.sdk.rpc.Ad;

public class CustomSplashAd extends BaseSplashAd {

    private SplashAdView mAdView;

    public CustomSplashAd(SplashAdParams adParams, RelativeLayout adContainer, SplashAdListener listener) {
        super(adParams, adContainer, 0);
        mAdView = new SplashAdView(adContainer.getContext());
        mAdView.setSplashAdListener(listener);
        this.mSplashAdListener = listener;
    }

    @Override
    public void requestAd(final int index) {
        initCustomAd(index);
    }

    private void initCustomAd(final int index) {

        AdManager.get().reportAdEventRequest(getAdParams());

        DisplayMetrics metrics = mRootView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.height = metrics.heightPixels * 39 / 50;
        mRootView.setLayoutParams(layoutParams);
        mRootView.addView(mAdView.getView());

        DraweeContentView authInfoView = mAdView.getAdContentView();
        authInfoView.setVisibility(View.VISIBLE);

        Ad ad = getAdParams().getAd();
        // The request is reported even when ad is null, before the content check.
        AdUtils.reportAdRequest(ad);
        if (ad == null || TextUtils.isEmpty(ad.getContentUrl())) {
            onFailed(index);
        } else {
            onSucceed(index);
            if (isValid(index)) {
                AdUtils.reportAdShowEvent(ad);
                authInfoView.loadImage(ad.getContentUrl());
                mAdView.showAdTimer(5);
                // A click reports the event, opens the ad's landing target, then notifies the
                // splash listener.
                authInfoView.setOnClickListener(view -> {
                    AdUtils.reportAdClickEvent(ad);
                    AdUtils.loadLandUrl(ad, mRootView.getContext());
                    onClickedAd();
                });
            }
        }

    }
}
