/*
 * Loads a banner through a BaseAdController and hands the inflated layout to the listener once
 * material arrives. requestAd delegates to initAdNoMessageData, which wires a click handler,
 * builds PlatformAdParams from the shared AdParams, installs a controller listener and then starts
 * the request. The listener reports success or failure for the given index back to the base class.
 * The view is shown only while isValid(index) still holds.
 */
package ad.placement.portraitbanner;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.controller.BaseAdController;
import ad.controller.BaseAdControllerListener;
import ad.utils.AdUtils;
import ad.utils.Utils;
import ad.view.AdFinishEvent;
import ad.view.DraweeContentView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.huanxi.toutiao.R;

/**
 * 横幅广告
 */
public class PlatformPortraitBannerAd extends BasePortraitBannerAd {

    private static final String TAG = "SSPPortraitBannerAd";

    public PlatformPortraitBannerAd(Context context, AdParams adParams, OnBannerAdListener listener) {
        super(context, adParams, listener);
        // Tags the shared AdParams with provider code 4 right after the base constructor stores
        // them, so later reporting through getAdParams carries it.
        getAdParams().setProvider(4);
    }


    @Override
    public void requestAd(final int index) {
        initAdNoMessageData(index);
    }

    /**
     * 加载无信息流的数据
     */
    public void initAdNoMessageData(final int index) {
        // Each request inflates a fresh layout and creates a fresh controller, so a repeated call
        // never reuses views from an earlier attempt.
        final View adNoMessageView = View.inflate(mContext, R.layout.fg_ry_head_ad, null);
        BaseAdController mAdController = new BaseAdController(mContext);
        DraweeContentView bannerView = adNoMessageView.findViewById(R.id.tad_banner_view);
        ImageView adLogo = adNoMessageView.findViewById(R.id.ad_logo);
        bannerView.setOnClickListener(view -> {
            // The ad data is read from the controller at click time rather than captured, because
            // it only exists after onReceiveMaterial has fired.
            Ad mAdData = mAdController.getAdData();
            if (AdUtils.isGdt(mAdData)) {
                AdUtils.inflateUrlWithPosition(mAdData, view);
            }
            AdUtils.reportAdClickEvent(mAdData);
            AdUtils.loadAdClickEvent(mAdData, mContext);
            AdManager.get().reportAdEventClick(getAdParams());
        });
        mAdController.setContentView(bannerView);
        PlatformAdParams platformAdParams = new PlatformAdParams();
        // The app key is looked up from AdManager by provider id, while the placement id comes
        // straight from the shared params.
        platformAdParams.appKey = AdManager.get().getAdKey(getAdParams().getProviderId());
        platformAdParams.adPlacementId = getAdParams().getPlacementId();
        platformAdParams.adType = "banner";
        platformAdParams.html5 = true;
        platformAdParams.gdt = true;
        platformAdParams.isSupportDeeplink = true;
        mAdController.setPlatformAdParams(platformAdParams);
        mAdController.setControllerListener(new BaseAdControllerListener<Ad>() {
            @Override
            public void onReceiveMaterial() {
                Log.d(TAG, "[banner onReceiveMaterial]");
                // onSucceed runs before isValid, so the base class records the success even when
                // this index is no longer wanted and nothing is shown.
                onSucceed(index);
                if (isValid(index)) {
                    Ad mAdData = mAdController.getAdData();
                    if (AdUtils.isGdt(mAdData)) {
                        adLogo.setVisibility(View.VISIBLE);
                        adLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gdt_logo));
                    }
                    // An ad with no impression URLs is dropped after onSucceed was already
                    // reported, so the listener is not called and no impression is reported.
                    if (mAdData == null || Utils.isCollectionEmpty(mAdData.getImprUrls())) return;//数据错误
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onGetView(adNoMessageView);
                        mOnBannerAdListener.onShow();
                    }
                    AdManager.get().reportAdEventImpression(getAdParams());
                    AdUtils.reportAdShowEvent(mAdData);
                }
            }

            @Override
            public void onFinish(AdFinishEvent adFinishEvent) {
                Log.d(TAG, "[banner onFinish]");
                onFailed(index);
            }
        });
        // The request event is reported before requestData starts the load.
        AdManager.get().reportAdEventRequest(getAdParams());
        mAdController.requestData();
    }
}
