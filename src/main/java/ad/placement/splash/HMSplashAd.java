/*
 * Splash placement with provider type 2 whose wait time is raised from the base 2000 ms to 3000
 * ms; requestAd logs the index and passes it to initAd.
 */
package ad.placement.splash;

import android.util.Log;
import android.widget.RelativeLayout;

public class HMSplashAd extends BaseSplashAd {

    private static final String TAG = "HMSplashAd";

    private final SplashAdView mAdView;

    public HMSplashAd(SplashAdParams adParams, RelativeLayout adContainer, SplashAdListener listener) {

        super(adParams, adContainer, 2);

        mAdView = new SplashAdView(adContainer.getContext());
        this.mSplashAdListener = listener;

        getAdParams().setWaitTime(3000L);

    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG, "requestAd index = " + index);
        initAd(index);
    }

    void initAd(int index) {
    }

}
