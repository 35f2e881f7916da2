/*
 * Requests a loading-screen ad through the Baidu SDK's AdView. The shared loading layout is added
 * to the root view, and the SDK view is placed inside its container at a 16:9 size. The first
 * valid show reports the impression, starts a 5 second skip countdown and signals success for its
 * priority. Failures go to onFailed with the same priority.
 */
package ad.placement.loading;

import ad.common.AdManager;
import ad.common.AdRequestTimeManager;
import ad.placement.splash.SplashAdParams;
import ad.utils.AdUtils;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.huanxi.toutiao.utils.UIUtils;

import org.json.JSONObject;

public class BaiduLoadingAd extends BaseLoadingAd {
    private static final String TAG = "BaiduBannerAd";

    private final LoadingAdView mAdView;

    public BaiduLoadingAd(SplashAdParams adParams, RelativeLayout rootView, SplashAdListener listener) {
        super(adParams, rootView, 1);
        adParams.setProvider(1);
        // Recomputes the wait time from the params' own page, type and provider, after the
        // provider has been set to 1.
        adParams.setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(AdManager.get().getAdIdentity(adParams.getPage(), adParams.getType(), adParams.getProvider())));
        setAdParams(adParams);
        // The listener goes both to the layout, whose countdown and timer tap call finish, and to
        // the base class for its dismiss and click callbacks.
        mAdView = new LoadingAdView(rootView.getContext());
        mAdView.setSplashAdListener(listener);
        this.mSplashAdListener = listener;
    }

    @Override
    public void requestAd(int priority) {
        Log.i(TAG, "requestAd index=" + priority);
        initBaiduAd(priority);
    }

    private void initBaiduAd(int priority) {
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        mRootView.setLayoutParams(lp);
        mRootView.addView(mAdView.getView());
        AdManager.get().reportAdEventRequest(getAdParams());
        AdView adView = new AdView(mCtx, getAdParams().getPlacementId());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView view) {
                Log.i(TAG, "baidu ad onAdReady!");
            }

            @Override
            public void onAdShow(JSONObject info) {
                Log.i(TAG, "baidu ad onAdShow!");
                // A show counts only while isValid(priority) holds; after the first counted show
                // the listener is removed, so later SDK callbacks for this view reach nothing.
                if (isValid(priority)) {
                    mAdView.showAdTimer(5);
                    AdUtils.reportAdShowEvent(getAdParams().getAd());
                    onSucceed(priority);
                    adView.setListener(null);
                }
            }

            @Override
            public void onAdClick(JSONObject info) {
                AdUtils.reportAdClickEvent(getAdParams().getAd());
                Log.i(TAG, "baidu ad onAdClick!");
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i(TAG, "baidu ad onAdFailed!");
                onFailed(priority);
            }

            @Override
            public void onAdSwitch() {
                Log.i(TAG, "baidu ad onAdSwitch!");
            }

            @Override
            public void onAdClose(JSONObject info) {
                Log.i(TAG, "baidu ad onAdClose!");
            }
        });
        int width = UIUtils.INSTANCE.getScreenWidth();
        // Height keeps a 16:9 ratio by integer division; for example, width 1080 gives 9720 / 16 =
        // 607.
        int height = width * 9 / 16;
        RelativeLayout.LayoutParams adLayParm = new RelativeLayout.LayoutParams(width, height);
        mAdView.getAdContainer().addView(adView, adLayParm);
        AdUtils.reportAdRequest(getAdParams().getAd());
    }


    private void initBaiduAdFromFeeds(int priority, String img, int adWidth, int adHeight) {
    }
}
