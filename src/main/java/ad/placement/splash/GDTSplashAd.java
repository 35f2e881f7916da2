/*
 * Splash ad backed by the com.qq.e SplashAD SDK, provider type 2. initGDTSplashAd shrinks the root
 * container, adds a SplashAdView and builds a SplashAD that uses the view's skip button, the
 * provider key and the placement id. The SDK listener reports success with an impression on
 * present, a click report plus a splash-listener call on click, failure on no ad, and finish on
 * dismiss. The request event is reported after the try block in every case, including when
 * construction threw.
 */
package ad.placement.splash;

import ad.common.AdManager;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTSplashAd extends BaseSplashAd {

    private static final String TAG = "GDTSplashAd";

    private final SplashAdView mAdView;

    public GDTSplashAd(SplashAdParams adParams, RelativeLayout adContainer, SplashAdListener listener) {

        super(adParams, adContainer, 2);

        mAdView = new SplashAdView(adContainer.getContext());
        this.mSplashAdListener = listener;

    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG, "requestAd index = " + index);
        initGDTSplashAd(index);
    }

    void initGDTSplashAd(int index) {

        // 修改广告容器高度
        DisplayMetrics metrics = mCtx.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Integer 39/50 of the screen height: a 2400 px screen gives 2400 * 39 / 50 = 1872.
        layoutParams.height = metrics.heightPixels * 39 / 50;
        mRootView.setLayoutParams(layoutParams);

        mRootView.addView(mAdView.getView());

        String providerKey = getAdParams().getProviderKey();
        // The context is cast to Activity; a non-Activity context throws ClassCastException, which
        // the catch turns into onFailed for this index.
        try {
            // 初始化开屏，设置开屏的skipView
            new SplashAD((Activity) mCtx, mAdView.mAdSkipButton, providerKey, getAdParams().getPlacementId(),
                    new SplashADListener() {
                        @Override
                        public void onADPresent() {
                            Log.i(TAG, "onADPresent()!");
                            onSucceed(index);
                            AdManager.get().reportAdEventImpression(getAdParams());
                        }

                        @Override
                        public void onADClicked() {
                            Log.i(TAG, "onADClicked()!");
                            AdManager.get().reportAdEventClick(getAdParams());
                            onClickedAd();
                        }

                        // 倒计时回调，返回广告还将被展示的剩余时间。
                        @Override
                        public void onADTick(long millisUntilFinished) {
                            // Ticks are only logged; exposure is ignored.
                            Log.i(TAG, "onADTick()! until " + millisUntilFinished + "ms finished!");
                        }

                        @Override
                        public void onADExposure() {
                        }

                        @Override
                        public void onADDismissed() {
                            Log.i(TAG, "onADDismissed()!");
                            dismissAd();
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            Log.e(TAG, "onNoAD()! errorCode = " + adError.getErrorCode());
                            // A no-ad result fails this index; the error code is only logged.
                            onFailed(index);
                        }
                    }, 5000);
        } catch (Exception e) {
            onFailed(index);
            e.printStackTrace();
        }
        AdManager.get().reportAdEventRequest(getAdParams());
    }


}
