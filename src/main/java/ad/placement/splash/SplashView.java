/*
 * Runs the launch splash. It checks whether an ad may be shown, builds an ordered list of
 * provider-specific splash ads from the launch ad and its backups, and hands them to an AdRequest
 * that starts with the first. Each provider ad gets this object as its SplashAdListener. Its
 * finish, the request's failure and a missing ad list all lead to quitSplash, which tells the
 * SplashAdStateListener to finish. onClickedAd, onResume and onPause set flags that hold back
 * finishing while the activity is hidden after a click, and onResume finishes once it returns.
 */
package ad.placement.splash;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdRequest;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import cn.vlion.ad.moudle.splash.SplashManager;

import com.huanxi.toutiao.utils.AppUtils;
import com.huanxifin.sdk.rpc.Ad;
import com.huanxifin.sdk.rpc.AdPageType;
import com.huanxifin.sdk.rpc.AdProvider;
import com.huanxifin.sdk.rpc.AdType;

import java.util.ArrayList;
import java.util.List;

public class SplashView implements BaseSplashAd.SplashAdListener {
    protected static final String TAG = "SplashView";
    private boolean mIsForegroundAd;
    private boolean mAdClicked;
    private boolean mIsActivityVisible = false;
    private Activity mCtx;
    private RelativeLayout mContainer;
    private AdRequest mAdRequest = new AdRequest(6500L);

    /**
     * Checks only the "rebootloading" key, which is the key loadAd uses for a foreground ad.
     */
    public static boolean shouldShowAd() {
        return AdManager.get().shouldShowAd("app", "rebootloading");
    }

    public SplashView(Activity ctx, RelativeLayout container) {
        mCtx = ctx;
        mContainer = container;
    }

    SplashAdStateListener mSplashAdStateListener;

    @SuppressWarnings("unused")
    public void loadAd(boolean isForegroundAd, SplashAdStateListener stateListener) {
        mSplashAdStateListener = stateListener;
        mIsForegroundAd = isForegroundAd;
        // A foreground ad is checked under "rebootloading", any other under "loading".
        final String adType = mIsForegroundAd ? "rebootloading" : "loading";
        if (AdManager.get().shouldShowAd("app", adType)) {
            // Two different AdManager classes are used: ad.common for the show permission and
            // com.huanxi.toutiao.ad for the ad list. Here the list is only tested for null, and a
            // null list ends the splash at once.
            List<Ad> ads = com.huanxi.toutiao.ad.AdManager.get().getAds();
            Log.i(TAG, "initAd " + (ads == null));
            if (ads != null) {
                mAdRequest.setAdEvents(fillSplashAdEvents());
                mAdRequest.setOnFailedListener(() -> {
                    Log.i(TAG, "onFailed");
                    quitSplash();
                });
                mAdRequest.requestFirstAd();
            } else {
                quitSplash();
            }
        } else {
            quitSplash();
        }
    }

    private void quitSplash() {
        Log.i("yian","quitsplash");
        // Finishes unless an ad was clicked while the activity is hidden. For example, a click
        // followed by onPause gives mAdClicked true and mIsActivityVisible false, so this call
        // does nothing and onResume finishes later.
        if (mSplashAdStateListener != null
                && (!mAdClicked || mIsActivityVisible)) {
            mSplashAdStateListener.finish();
        }
    }

    /**
     * After a click took the user away, coming back finishes the splash even if no provider called
     * finish.
     */
    public void onResume() {
        mIsActivityVisible = true;
        if (mSplashAdStateListener != null) {
            if (mAdClicked) {
                mSplashAdStateListener.finish();
            }
        }
    }

    @Override
    public void finish() {
        quitSplash();
    }

    @Override
    public void onClickedAd() {
        mAdClicked = true;
    }

    /**
     * The list holds the primary launch ad first, then each backup in list order, and AdRequest
     * starts from its first entry.
     */
    private ArrayList<AdEvent> fillSplashAdEvents() {
        ArrayList<AdEvent> adEvents = new ArrayList<>();
        Ad ad = com.huanxi.toutiao.ad.AdManager.get().getAd(AdPageType.App, AdType.Launch);
        fillAdEvent(ad, adEvents);
        if (ad != null && !AppUtils.INSTANCE.isCollectionEmpty(ad.getBackupsList())) {
            for (Ad nextAd : ad.getBackupsList()) {
                fillAdEvent(nextAd, adEvents);
            }
        }

        return adEvents;
    }

    /**
     * Adds nothing when getProvider returns null or when the provider type matches none of the
     * cases below. Each created ad gets the shared container and this object as its listener.
     */
    private void fillAdEvent(Ad ad, ArrayList<AdEvent> adEvents) {
        AdProvider provider = com.huanxi.toutiao.ad.AdManager.get().getProvider(ad);
        if (provider != null) {
            SplashAdParams params = new SplashAdParams();
            params.setIsForeground(mIsForegroundAd);
            params.setAd(ad, provider);
            switch (provider.getType()) {
                case Ruishi: {
                    Log.i(TAG, "ruishi");
                    adEvents.add(new VLionSplashAd(params, mContainer, this));
                }
                break;
                case Gdt:
                    Log.i(TAG, "gdt");
                    adEvents.add(new GDTSplashAd(params, mContainer, this));
                    break;
                case Jrtt:
                    Log.i(TAG, "toutiao");
                    adEvents.add(new TTSplashAd(params, mContainer, this));
                    break;
                case Voiceads: {
                    Log.i(TAG, "xunfei");
                    adEvents.add(new XFSplashAd(params, mContainer, this));
                }
                break;
                case Baidu: {
                    Log.i(TAG, "baidu");
                    adEvents.add(new BaiduSplashAd(params, mContainer, this));
                }
                break;
                case Adhub: {
                    Log.i(TAG, "adhub");
                    adEvents.add(new AdHubSplashAd(params, mContainer, this));
                }
                break;
                case Custom: {
                    Log.i(TAG, "custom");
                    adEvents.add(new CustomSplashAd(params, mContainer, this));
                }
                break;
            }
        }
    }

    /**
     * Forwards destruction to the SplashManager singleton that VLionSplashAd configures.
     */
    public void onDestroy() {
        SplashManager.getInstance().onDestroy();
    }

    public void onPause() {
        mIsActivityVisible = false;
    }

    public interface SplashAdStateListener {
        void finish();
    }
}
