/*
 * Shows an iFlytek voiceads native ad as a splash. It builds a SplashAdView, shrinks the shared
 * root layout to part of the screen height, adds the view and then loads the native ad. If the
 * loaded ad has an image URL, the image is shown, a five-second countdown starts, and clicks and
 * exposure go back to the SDK. The countdown's end or a skip reaches the SplashAdListener. A load
 * error or a missing image URL reports onFailed(index).
 */
package ad.placement.splash;

import ad.view.DraweeContentView;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.listener.IFLYNativeListener;

public class XFSplashAd extends BaseSplashAd {
    private static final String TAG = "XFSplashAd";
    private SplashAdView mAdView;

    public XFSplashAd(SplashAdParams adParams, RelativeLayout rootView, SplashAdListener splashAdListener) {
        super(adParams, rootView, 6);
        // The SplashAdView gets the same listener, so its countdown end and skip call the same
        // finish as the provider flow.
        mAdView = new SplashAdView(rootView.getContext());
        mAdView.setSplashAdListener(splashAdListener);
        mSplashAdListener = splashAdListener;
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        initTTSplashAd(index);
    }

    private void initTTSplashAd(final int index) {
        DisplayMetrics dm = mRootView.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        // Integer arithmetic sets the height to 39/50 of the screen height. For example, 1920 * 39
        // / 50 = 1497. The root must already have layout params.
        layoutParams.height = dm.heightPixels * 39 / 50;
        mRootView.setLayoutParams(layoutParams);
        // The view is added before the load starts. Adding the same view again on a second
        // requestAd would fail, since it already has a parent.
        mRootView.addView(mAdView.getView());
        DraweeContentView draweeContentView = mAdView.getAdContentView();
        draweeContentView.setVisibility(View.VISIBLE);
        IFLYNativeAd nativeAd = new IFLYNativeAd(mCtx, getAdParams().getPlacementId(), new IFLYNativeListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onAdFailed(AdError error) {
                onFailed(index);
            }

            @Override
            public void onAdLoaded(NativeDataRef adItem) {
                // A stale index gets no report at all, neither success nor failure.
                if (!isValid(index)) {
                    return;
                }
                if (adItem.getImgUrl() != null) {
                    onSucceed(index);
                    draweeContentView.loadImage(adItem.getImgUrl());
                    // Counts down from 5, so finish follows about six seconds later unless skip is
                    // pressed first.
                    mAdView.showAdTimer(5);
                    draweeContentView.setOnClickListener(view -> {
                        adItem.onClick(view);
                        onClickedAd();
                    });
                    // onExposure's boolean result is used only to decide whether to log.
                    if (adItem.onExposure(draweeContentView)) {
                        Log.d(TAG, "onExposure");
                    }
                } else {
                    onFailed(index);
                }
            }
        });
        nativeAd.setParameter("download_alert", false);
        nativeAd.setParameter("app_ver", "1.0");
        nativeAd.loadAd();
    }
}
