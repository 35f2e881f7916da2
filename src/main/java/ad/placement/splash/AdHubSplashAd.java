/*
 * Splash ad backed by the AdHub SDK, registered as provider type 2. requestAd adds a SplashAdView
 * to the root container, initializes the SDK with the provider key, and creates the SDK's SplashAd
 * inside the view's ad container. Its listener maps a shown ad to success, a load error to
 * failure, close to dismissal and a click to the splash listener.
 */
package ad.placement.splash;

import android.util.Log;
import android.widget.RelativeLayout;

import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.SplashAd;
import com.hubcloud.adhubsdk.internal.AdHubImpl;

public class AdHubSplashAd extends BaseSplashAd {

    private static final String TAG = "AdHubSplashAd";

    private final SplashAdView mAdView;

    public AdHubSplashAd(SplashAdParams adParams, RelativeLayout adContainer, SplashAdListener listener) {

        super(adParams, adContainer, 2);

        mAdView = new SplashAdView(adContainer.getContext());
        this.mSplashAdListener = listener;

        // Runs after the base constructor, so the base wait time of 2000 ms is replaced by 3000 ms
        // for this provider.
        getAdParams().setWaitTime(3000L);

    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG, "requestAd index = " + index);
        initAd(index);
    }

    void initAd(int index) {
        mRootView.addView(mAdView.getView());
        // 初始化sdk
        AdHubImpl.getInstance().initialize(mCtx, getAdParams().getProviderKey());

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdShown() {
                Log.i(TAG, "onAdShown");
                // Success is signalled on display, not on load; onAdLoaded only logs.
                onSucceed(index);
            }

            @Override
            public void onAdFailedToLoad(int s) {
                Log.i(TAG, "onAdFailedToLoad " + s);
                onFailed(index);
            }

            @Override
            public void onAdClosed() {

                Log.i(TAG, "onAdDismissed");
                dismissAd();

            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClick");
                onClickedAd();
            }

        };

        new SplashAd(mCtx, mAdView.getAdContainer(), adListener, getAdParams().getPlacementId());
    }

}
