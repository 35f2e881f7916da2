/*
 * Shared base for splash placements: it stores the params, the root container and its context,
 * tags the params for the app splash page, and forwards dismissal and clicks to an optional
 * SplashAdListener.
 */
package ad.placement.splash;

import ad.common.AdEvent;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseSplashAd extends AdEvent {

    protected boolean mIsForegroundAd;
    protected RelativeLayout mRootView;
    protected Context mCtx;
    SplashAdListener mSplashAdListener;

    public BaseSplashAd(SplashAdParams adParams, RelativeLayout adContainer, int providerType) {

        this.setAdParams(adParams);
        this.mRootView = adContainer;
        this.mIsForegroundAd = adParams.isForeground();
        this.mCtx = adContainer.getContext();

        // Foreground ads are tagged "rebootloading", others "loading"; the 2000 ms wait time set
        // here is a default that a subclass may overwrite after super.
        getAdParams().setPage("app")
                .setProvider(providerType)
                .setType(mIsForegroundAd ? "rebootloading" :
                        "loading")
                .setWaitTime(2000L);
    }

    /**
     * 尝试消失广告view
     */
    protected void dismissAd() {
        // With no listener set, both helpers do nothing.
        if (null != mSplashAdListener) {
            mSplashAdListener.finish();
        }
    }

    /**
     * 触发广告点击
     */
    protected void onClickedAd() {
        if (null != mSplashAdListener) {
            mSplashAdListener.onClickedAd();
        }
    }

    public interface SplashAdListener {

        void finish();

        void onClickedAd();

    }
}
