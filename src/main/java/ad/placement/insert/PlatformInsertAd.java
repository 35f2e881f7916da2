/*
 * Shows an insert ad from the self-hosted ad platform through PreinsertAdController, which holds
 * the content view and the ad data. initPlatformPreInsertAd configures the controller, places its
 * content view centred at 294 by 255 dp in the root, wires the click handler and then requests
 * data. Success is signalled when material arrives, not when data arrives. Closing destroys the
 * controller, empties the root and notifies the listener.
 */
package ad.placement.insert;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.controller.PreinsertAdController;
import ad.network.UrlService;
import ad.utils.AdUtils;
import ad.utils.Utils;
import ad.view.AdContentView;
import ad.view.AdControllerListener;
import ad.view.AdFinishEvent;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class PlatformInsertAd extends BaseInsertAd {
    private static final String TAG = "PlatformInsertAd";

    public PlatformInsertAd(Activity activity, AdParams adParams, RelativeLayout rootView, OnInsertAdListener onInsertAdListener) {
        super(activity, adParams, rootView, onInsertAdListener);
        // The provider is set on the adParams object passed in, the same object the base class
        // stored.
        adParams.setProvider(4);
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        initPlatformPreInsertAd(index);
    }

    /**
     * 自建平台插屏
     */
    private void initPlatformPreInsertAd(final int index) {
        PlatformAdParams platformAdParams = getPlatformPreinsertAdParams();
        // Obtained through getInstance, the same call closeInsertAd uses to destroy it. Its
        // content view is the one placed in the root below.
        final PreinsertAdController mPreInsertAdController = PreinsertAdController.getInstance(mContext);
        AdContentView contentView = mPreInsertAdController.getContentView();
        mPreInsertAdController.setPlatformAdParams(platformAdParams);
        mPreInsertAdController.setControllerListener(new AdControllerListener() {
            @Override
            public void onReceiveData(Object data) {
                Log.i(TAG, "[addNewPreinsertAd] onReceiveData");
            }

            // Success, the listener callbacks, the impression and the show event all wait for the
            // material to load. onReceiveData only logs.
            @Override
            public void onReceiveMaterial() {
                Log.i(TAG, "[addNewPreinsertAd] onReceiveMaterial");
                onSucceed(index);
                if (isValid(index)) {
                    if (mOnInsertAdListener != null) {
                        mOnInsertAdListener.onGetInsertAd(PlatformInsertAd.this);
                        mOnInsertAdListener.onShow();
                    }
                    AdManager.get().reportAdEventImpression(getAdParams());
                    Ad ad = mPreInsertAdController.getAdData();
                    // gdt-flagged ads also get the logo image added to the controller's view.
                    if (AdUtils.isGdt(ad)){
                        mPreInsertAdController.addLogoImage();
                    }
                    AdUtils.reportAdShowEvent(ad);
                }
            }

            @Override
            public void onTick(int leftSeconds) {
                Log.i(TAG, "[addNewPreinsertAd] onTick:" + leftSeconds);
            }

            @Override
            public void onFinish(AdFinishEvent event) {
                Log.i(TAG, "[addNewPreinsertAd] onFinish:" +event);
                closeInsertAd();
                // Every finish closes the ad. Any event other than CLOSE_AD also marks this index
                // failed.
                if (event !=  AdFinishEvent.CLOSE_AD) {
                    onFailed(index);
                }
            }
        });

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Utils.dip2px(mContext,294), Utils.dip2px(mContext,255));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mRootView.addView(contentView, lp);
        contentView.setOnClickListener(view -> {
            Ad ad = mPreInsertAdController.getAdData();
            if (ad != null){
                // Click statistics are sent only when the ad has at least one click URL, and each
                // of those URLs is also requested directly through UrlService. For example, with
                // two click URLs, UrlService.request runs twice after reportAdClickEvent.
                if (ad.getClickUrls()!=null && ad.getClickUrls().size() > 0) {
                    AdManager.get().reportAdEventClick(getAdParams());
                    AdUtils.reportAdClickEvent(ad);
                    for (int i = 0; i < ad.getClickUrls().size(); i++) {
                        UrlService.request((String) ad.getClickUrls().get(i));
                    }
                }
                if (AdUtils.isGdt(ad)) {
                    AdUtils.inflateUrlWithPosition(ad, view);
                }
                AdUtils.loadAdClickEvent(ad, mContext);
            }
            // The ad closes on every click, even when the controller holds no ad data.
            closeInsertAd();
        });
        AdManager.get().reportAdEventRequest(getAdParams());
        mPreInsertAdController.requestData();
    }

    /**
     * Uses the same float, html5, gdt and deeplink flags as the exit ad. It also carries the unit
     * and ad ids, which the exit ad's params do not set.
     */
    private PlatformAdParams getPlatformPreinsertAdParams() {
        PlatformAdParams params = new PlatformAdParams();
        params.appKey = AdManager.get().getAdKey(getAdParams().getProviderId());
        params.adPlacementId = getAdParams().getPlacementId();
        params.unitId = getAdParams().getUnitId();
        params.adId = getAdParams().getAdId();
        params.adType = "float";
        params.gdt = true;
        params.html5 = true;
        params.isSupportDeeplink = true;
        return params;
    }

    @Override
    public void closeInsertAd() {
        PreinsertAdController.getInstance(mContext).destroy();
        mRootView.removeAllViews();
        super.closeInsertAd();
    }

}
