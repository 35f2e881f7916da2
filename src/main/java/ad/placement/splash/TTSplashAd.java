/*
 * Loads one splash ad through the TTAdSdk open ad SDK for a given position index and reports the
 * request, show and click through AdUtils. Load errors, timeouts and a null result call
 * onFailed(index). A valid load calls onSucceed and adds the SDK's view into the shared root
 * layout. Skip and time-over both dismiss the ad.
 */
package ad.placement.splash;

import ad.utils.AdUtils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTSplashAd extends BaseSplashAd {
    private static final String TAG = "TTSplashAd";

    public TTSplashAd(SplashAdParams adParams, RelativeLayout rootView, SplashAdListener splashAdListener) {
        super(adParams, rootView, 6);
        mSplashAdListener = splashAdListener;
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        initTTSplashAd(index);
    }

    private void initTTSplashAd(int index) {
        // An empty placement id falls back to a fixed code id. The requested image size is 1080 by
        // 1920.
        AdSlot adSlot = new AdSlot.Builder() //
                .setCodeId(TextUtils.isEmpty(getAdParams().getPlacementId()) ? "800770002" : getAdParams().getPlacementId()) //
                .setSupportDeepLink(true) //
                .setImageAcceptedSize(1080, 1920).build();
        AdUtils.reportAdRequest(getAdParams().getAd());
        // The trailing 1000 is the load timeout in milliseconds passed to the SDK.
        TTAdSdk.getAdManager().createAdNative(mCtx).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                android.util.Log.d(TAG, "onError" + s + ":" + i);
                onFailed(index);
            }

            @Override
            public void onTimeout() {
                android.util.Log.d(TAG, "onTimeout");
                onFailed(index);
            }

            @Override
            public void onSplashAdLoad(com.bytedance.sdk.openadsdk.TTSplashAd ttSplashAd) {
                Log.i(TAG, "onSplashAdLoad");
                // For an index that is no longer valid, the result is reported as succeeded and
                // the view is never added to the root.
                if (!isValid(index)) {
                    onSucceed(index);
                    return;
                }
                if (ttSplashAd == null) {
                    onFailed(index);
                    return;
                }
                Log.i(TAG, "onSplashAdLoad valid");
                onSucceed(index);
                // onSucceed runs before the view is added, so the base class learns of the result
                // first.
                View mSplashView = ttSplashAd.getSplashView();
                mRootView.addView(mSplashView);
                ttSplashAd.setSplashInteractionListener(new com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        android.util.Log.d(TAG, "onAdClicked");
                        AdUtils.reportAdClickEvent(getAdParams().getAd());
                        // The click is reported to AdUtils first, then passed to the base class's
                        // onClickedAd.
                        TTSplashAd.this.onClickedAd();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        android.util.Log.d(TAG, "onAdShow");
                        AdUtils.reportAdShowEvent(getAdParams().getAd());
                    }

                    @Override
                    public void onAdSkip() {
                        TTSplashAd.this.dismissAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        android.util.Log.d(TAG, "onAdTimeOver");
                        TTSplashAd.this.dismissAd();
                    }
                });
            }
        }, 1000);
    }
}
