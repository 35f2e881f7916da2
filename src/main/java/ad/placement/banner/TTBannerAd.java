/*
 * Loads one banner from the ad SDK for a single unit and hands it to the placement through
 * OnBannerAdListener. The constructor writes the provider and wait time into the shared params.
 * requestAd builds a 200 x 50 dp frame, reports the request, starts the load and passes the frame
 * to the listener through onGetView. When the load returns a banner view, onSucceed is called; if
 * isValid then holds for that index, the view goes into the frame, onShow fires and click and
 * impression reports are wired.
 */
package ad.placement.banner;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;
import ad.utils.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲banner广告
 *
 */
public class TTBannerAd extends BaseBannerAd {
    private static final String TAG = "TTBannerAd";
    private Context mContext;
    public TTBannerAd(AdParams params, Context context, RelativeLayout container, OnBannerAdListener adListener) {
        // The provider must be set first because the identity used to look up the wait time is
        // built from it.
        params.setProvider(6);
        params.setWaitTime(AdRequestTimeManager.getInstance()
                .getWaitTime(AdManager.get().getAdIdentity(params.getPage(),params.getType(),params.getProvider())));
        setAdParams(params);
        mContext = context;
        mOnBannerAdListener = adListener;
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG,"requestAd index=" + index);
        initTTBannerData(index,getAdParams().getPlacementId(),getAdParams().getUnitId(),getAdParams().getAdId());
    }

    private void initTTBannerData(final int index, String spaceId, final int unitId, final int adId) {
        // Created before loading so the listener can place it now and the banner can be added into
        // it later.
        final FrameLayout ttBannerView = new FrameLayout(mContext);
        ttBannerView.setLayoutParams(new FrameLayout.LayoutParams(Utils.dip2px(mContext,200),Utils.dip2px(mContext,50)));
        // An empty placement id falls back to a fixed code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TextUtils.isEmpty(spaceId) ? "900770756" : spaceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();

        AdManager.get().reportAdEventExplicit(AdManager.StatType.Request,adId,unitId);//reporting request ad
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        ttAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,"onError");
                // SDK errors and a missing ad or banner view all end here with the same index.
                onFailed(index);
            }

            @Override
            public void onBannerAdLoad(final com.bytedance.sdk.openadsdk.TTBannerAd ad) {
                // A null ad or null banner view is treated as an error and routed through onError.
                if (ad == null) {
                    onError(0,"error");
                    return;
                }
                View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    onError(0,"error");
                    return;
                }
                Log.i(TAG,"onBannerAdLoad");
                onSucceed(index);
                // onSucceed has already run whatever this check returns; only a passing check
                // attaches the view and fires onShow.
                if (isValid(index)) {
                    Log.i(TAG,"onBannerAdLoad valid");
                    // Clearing first keeps at most one banner in the frame.
                    ttBannerView.removeAllViews();
                    ttBannerView.setVisibility(View.VISIBLE);
                    ttBannerView.addView(bannerView);
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onShow();
                    }
                    // Click and impression reports carry the same ad and unit ids as the request
                    // report.
                    ad.setBannerInteractionListener(new com.bytedance.sdk.openadsdk.TTBannerAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {
                            AdManager.get().reportAdEventExplicit(AdManager.StatType.Click,adId,unitId);//reporting click ad
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            AdManager.get().reportAdEventExplicit(AdManager.StatType.Impression,adId,unitId);//reporting show ad
                        }
                    });
                }
            }
        });
        // Reached as soon as loadBannerAd returns, so the frame may still be empty when the
        // placement receives it.
        if (mOnBannerAdListener != null) {
            mOnBannerAdListener.onGetView(ttBannerView);
        }
    }
}
