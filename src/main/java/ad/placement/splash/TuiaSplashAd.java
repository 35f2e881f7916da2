/*
 * A splash ad subclass whose requestAd logs the index and calls initTuiaSplashAd, which has an
 * empty body; the constructor stores the given listener.
 */
package ad.placement.splash;

import android.util.Log;
import android.widget.RelativeLayout;

public class TuiaSplashAd extends BaseSplashAd {
    private static final String TAG = "TTSplashAd";

    public TuiaSplashAd(SplashAdParams adParams, RelativeLayout rootView, SplashAdListener splashAdListener) {
        super(adParams, rootView, 5);
        mSplashAdListener = splashAdListener;
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        initTuiaSplashAd(index);
    }

    private void initTuiaSplashAd(int index) {

    }
}
