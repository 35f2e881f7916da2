/*
 * Runs the loading-screen ad flow for an activity. loadAd checks whether the placement may show,
 * builds provider-specific loading ads from the main configured ad and its backups, and starts an
 * AdRequest with them. Failure, a finished countdown or a skip all end in quitSplash, which tells
 * the SplashAdStateListener to finish. After an ad click, finishing waits until onResume reports
 * the activity visible again. The activity must forward onResume, onPause and onDestroy to keep
 * the visibility flag current and destroy any held ad view.
 */
package ad.placement.loading;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdRequest;
import ad.placement.splash.SplashAdParams;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.utils.AppUtils;
import com.huanxifin.sdk.rpc.Ad;
import com.huanxifin.sdk.rpc.AdPageType;
import com.huanxifin.sdk.rpc.AdProvider;
import com.huanxifin.sdk.rpc.AdType;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;

public class LoadingView implements BaseLoadingAd.SplashAdListener {
    protected static final String TAG = "LoadingView";
    private Activity mCtx;
    private View mView;
    private boolean mAdClicked;
    private final RelativeLayout mContainer;
    private AdRequest mAdRequest = new AdRequest(6500L);

    SplashAdStateListener mSplashAdStateListener;
    private boolean mIsActivityVisible = false;
    private boolean mIsForegroundAd;

    public LoadingView(Activity ctx, RelativeLayout rootView) {
        mCtx = ctx;
        mContainer = rootView;
    }


    /**
     * Checks only the "rebootloading" type, whichever kind of load follows.
     */
    public static boolean shouldShowAd() {
        return AdManager.get().shouldShowAd("app", "rebootloading");
    }

    public void loadAd(boolean isForegroundAd, SplashAdStateListener splashAdStateListener) {
        mSplashAdStateListener = splashAdStateListener;
        mIsForegroundAd = isForegroundAd;
        // The flag is stored before fillSplashAdEvents runs, so each SplashAdParams gets the same
        // foreground setting used for this check.
        String adType = mIsForegroundAd ? "rebootloading" : "loading";
        if (AdManager.get().shouldShowAd("app", adType)) {
            mAdRequest.setAdEvents(fillSplashAdEvents());
            mAdRequest.setOnFailedListener(() -> {
                Log.i(TAG, "onFailed");
                quitSplash();
            });
            mAdRequest.requestFirstAd();
        } else {
            quitSplash();
        }
    }

    private void quitSplash() {
        if (mSplashAdStateListener != null) {
            // Not clicked finishes; clicked while visible finishes; clicked while hidden waits for
            // onResume.
            if (!mAdClicked || mIsActivityVisible) {
                mSplashAdStateListener.finish();
            }
        }
    }

    public void onResume() {
        mIsActivityVisible = true;
        if (mSplashAdStateListener != null && mAdClicked) {
            mSplashAdStateListener.finish();
        }
    }

    public void onDestroy() {
        if (mView instanceof NativeExpressADView) {
            ((NativeExpressADView) mView).destroy();
        }
        // Clearing the listener makes any later quitSplash or onResume do nothing.
        mSplashAdStateListener = null;
    }

    public void onPause() {
        mIsActivityVisible = false;
    }


    @Override
    public void finish() {
        quitSplash();
    }

    @Override
    public void getView(View v) {
        mView = v;
    }

    @Override
    public void onClickedAd() {
        mAdClicked = true;
    }

    private ArrayList<AdEvent> fillSplashAdEvents() {
        ArrayList<AdEvent> list = new ArrayList<>();
        Ad ad = com.huanxi.toutiao.ad.AdManager.get().getAd(AdPageType.App, AdType.Loading);
        fillAdEvent(ad, list);
        // The main ad comes first, and its backups follow in list order.
        if (ad != null && !AppUtils.INSTANCE.isCollectionEmpty(ad.getBackupsList())) {
            for (Ad adItem : ad.getBackupsList()) {
                fillAdEvent(adItem, list);
            }
        }
        return list;
    }

    private void fillAdEvent(Ad ad, ArrayList<AdEvent> list) {
        AdProvider adProvider = com.huanxi.toutiao.ad.AdManager.get().getProvider(ad);
        // Ads without a resolvable provider, and provider types other than Gdt, Yuezhuan and
        // Baidu, add no entry.
        if (adProvider != null) {
            SplashAdParams params = new SplashAdParams();
            params.setIsForeground(mIsForegroundAd);
            params.setAd(ad, adProvider);
            Log.i(TAG, "fillSplashAdEvents " + adProvider.getType());
            switch (adProvider.getType()) {
                case Gdt:
                    list.add(new GDTLoadingAd(params, mContainer, this));
                    break;
                case Yuezhuan:
                    list.add(new YmLoadingAd(params, mContainer, this));
                    break;
                case Baidu:
                    list.add(new BaiduLoadingAd(params, mContainer, this));
                    break;
                default:
                    break;
            }
        }
    }

    public interface SplashAdStateListener {
        void finish();
    }
}
