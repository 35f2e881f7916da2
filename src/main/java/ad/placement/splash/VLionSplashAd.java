/*
 * Shows a splash ad through the VLion SplashManager singleton. Before each showSplash call it sets
 * a target class, auto-jump on show failure, the shared root layout as the view container and a
 * scaling model. Only onShowSuccess reports back to the base class, through onSucceed(index). The
 * other SDK callbacks are only logged.
 */
package ad.placement.splash;

import android.util.Log;
import android.widget.RelativeLayout;

import cn.vlion.ad.moudle.splash.SplashManager;
import cn.vlion.ad.moudle.splash.SplashViewListener;

import com.huanxi.toutiao.ui.activity.other.MainActivity;

public class VLionSplashAd extends BaseSplashAd {
    private static final String TAG = "VLionSplashAd";

    public VLionSplashAd(SplashAdParams adParams, RelativeLayout rootView, SplashAdListener splashAdListener) {
        super(adParams, rootView, 5);
        mSplashAdListener = splashAdListener;
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        initAd(index);
    }

    private void initAd(int index) {
        // These setters act on the shared singleton, so they must run before showSplash to apply
        // to this request.
        SplashManager.getInstance().setTargetClass(MainActivity.class);
        SplashManager.getInstance().setAutoJumpToTargetWhenShowFailed(true);
        SplashManager.getInstance().setSplashViewContainer(mRootView);
        SplashManager.getInstance().setAdScalingModel(4097);
        // The placement id is passed as it stands, with no fallback for an empty value.
        SplashManager.getInstance().showSplash(mCtx, getAdParams().getPlacementId(), new SplashViewListener() {

            @Override
            public void onRequestFailed(String s, int i, String s1) {
                Log.e(TAG, "onRequestFailed: " + i + "," + s1);
            }

            @Override
            public void onRequestSuccess(String s, int i, int i1) {
                Log.e(TAG, "onRequestSuccess: " + i + "," + i1);
            }

            @Override
            public void onShowSuccess(String s) {
                Log.e(TAG, "onShowSuccess: ");
                // This is the only place this class reports a result for index.
                onSucceed(index);
            }

            @Override
            public void onShowFailed(String s, int code, String message) {
                Log.e(TAG, "onShowFailed: " + code + "," + message);
            }

            @Override
            public void onSplashClicked(String s) {
                Log.e(TAG, "onSplashClicked: ");
            }

            @Override
            public void onSplashClosed(String s) {
                Log.e(TAG, "onSplashClosed: ");
            }

            @Override
            public void onSwitchSplash(String s) {
                Log.e(TAG, "onSwitchSplash: ");
            }

        });
    }

}
