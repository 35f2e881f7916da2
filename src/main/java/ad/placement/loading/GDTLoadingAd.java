/*
 * Loads a loading-screen ad through GDT's NativeExpressAD. One full-width ad is requested and the
 * first returned view is rendered; only a successful render counts as success. After success the
 * view is placed in the loading layout's container, a 5 second countdown starts and the view is
 * handed to the listener. No ad, an empty result or a failed render each report onFailed for the
 * same priority.
 */
package ad.placement.loading;

import ad.placement.splash.SplashAdParams;
import ad.utils.AdUtils;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.MyApplication;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTLoadingAd extends BaseLoadingAd {
    private static final String TAG = "GDTLoadingAd";

    private NativeExpressADView mAd;
    private final LoadingAdView mAdView;
    private NativeExpressAD mImgAdManager;

    public GDTLoadingAd(SplashAdParams adParams, RelativeLayout rootView, SplashAdListener listener) {
        // Provider id 2 goes to the base, which sets it on the params along with page, type and
        // wait time.
        super(adParams, rootView, 2);
        mAdView = new LoadingAdView(rootView.getContext());
        mAdView.setSplashAdListener(listener);
        this.mSplashAdListener = listener;
    }

    @Override
    public void requestAd(int priority) {
        Log.i(TAG, "requestAd index = " + priority);
        initGDTSplashAd(priority);
    }


    void initGDTSplashAd(int priority) {
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        mRootView.setLayoutParams(lp);
        mRootView.addView(mAdView.getView());
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.FULL_WIDTH);
        // Built with the application-wide context rather than the activity, using the provider key
        // and placement id from the params.
        mImgAdManager = new NativeExpressAD(MyApplication.instance,
                adSize, getAdParams().getProviderKey(), getAdParams().getPlacementId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "onNoAd: " + adError.toString());
                onFailed(priority);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i(TAG, "onAdLoaded: ");
                // A load with no views counts as a failure; otherwise only the first view is
                // rendered, and the outcome arrives in onRenderSuccess or onRenderFail.
                if ((list == null) || (list.isEmpty())) {
                    onFailed(priority);
                } else {
                    list.get(0).render();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onAdClicked: ");
                // Marks the click on the listener, which in LoadingView holds off finishing until
                // the activity is visible again.
                onClickedAd();
                AdUtils.reportAdClickEvent(getAdParams().getAd());
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADClosed: ");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onAdExposure: ");
                AdUtils.reportAdShowEvent(getAdParams().getAd());
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onRenderFail: ");
                onFailed(priority);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onRenderSuccess: ");
                // Success is reported before the view is attached; the view is kept in mAd and
                // passed to getView so the owner can destroy it later.
                onSucceed(priority);
                mAd = nativeExpressADView;
                mAdView.getAdContainer().addView(mAd);
                mAdView.showAdTimer(5);
                if (mSplashAdListener != null) {
                    mSplashAdListener.getView(mAd);
                }
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            }
        });
        // Requests a single ad; the request is reported right after loading starts.
        mImgAdManager.loadAD(1);
        AdUtils.reportAdRequest(getAdParams().getAd());
    }
}
