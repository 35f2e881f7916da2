/*
 * Base for loading-screen ads. The constructor fills the shared params with page "app", the
 * provider id and a type chosen by the foreground flag, then looks up the wait time for that
 * combination. Subclasses store a SplashAdListener, and dismissAd and onClickedAd forward to it.
 */
package ad.placement.loading;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdRequestTimeManager;
import ad.placement.splash.SplashAdParams;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseLoadingAd extends AdEvent {
    protected RelativeLayout mRootView;
    protected Context mCtx;

    /**
     * Subclasses assign this after super() returns, so it is null during the constructor, and the
     * forwarding methods check for that.
     */
    SplashAdListener mSplashAdListener;
    protected boolean mIsForegroundAd;

    public BaseLoadingAd(SplashAdParams adParams, RelativeLayout rootView, int providerId) {
        setAdParams(adParams);
        mRootView = rootView;
        mIsForegroundAd = adParams.isForeground();
        mCtx = rootView.getContext();
        // The setter chain runs before the setWaitTime argument is evaluated, so the identity
        // lookup happens after page, provider and type have been set; a foreground ad gets type
        // "rebootloading", others "loading".
        getAdParams().setPage("app")
                .setProvider(providerId)
                .setType(mIsForegroundAd ? "rebootloading" : "loading")
                .setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(AdManager.get().getAdIdentity(getPage(), getType(), getProvider())));
    }


    protected void dismissAd() {
        if (mSplashAdListener != null) {
            mSplashAdListener.finish();
        }
    }


    protected void onClickedAd() {
        if (mSplashAdListener != null) {
            mSplashAdListener.onClickedAd();
        }
    }


    public interface SplashAdListener {
        void finish();

        void onClickedAd();

        void getView(View v);
    }
}
