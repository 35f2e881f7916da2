package ad.placement.banner;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;
import ad.controller.BaseAdController;
import ad.controller.BaseAdControllerListener;
import ad.utils.AdUtils;
import ad.utils.Utils;
import ad.view.AdContentView;
import ad.view.AdFinishEvent;
import ad.view.DraweeContentView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.R;

/**
 * Banner source that fetches material through BaseAdController with a fixed 320x50 banner request
 * and renders it into a DraweeContentView inside an inflated banner layout. Each request creates a
 * new controller, sets the click handler, content view and PlatformAdParams, installs a listener,
 * reports the request, starts requestData, and passes the layout to the listener before material
 * arrives. When material comes back, a still-valid index sizes the view, shows the GDT logo for
 * GDT material, and reports the impression and show; a stale index only records success. Any
 * finish callback fails the index.
 */
public class PlatformBannerAd extends BaseBannerAd {

    private static final String TAG = "PlatformBannerAd";
    private BaseAdController mAdController;
    private Context mContext;
    private ViewGroup mBottomAdContainer;

    public PlatformBannerAd(AdParams adParams, Context context, RelativeLayout bottomAdContainer
            , OnBannerAdListener onBannerAdListener) {

        // Provider 4 is set first, because getAdIdentity reads it for the wait-time lookup.
        adParams.setProvider(4);
        adParams.setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(
                AdManager.get().getAdIdentity(adParams.getPage(), adParams.getType(), adParams.getProvider())));
        setAdParams(adParams);
        mContext = context;
        mBottomAdContainer = bottomAdContainer;
        mOnBannerAdListener = onBannerAdListener;
    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG,"requestAd index=" + index);
        initPlatformBannerAd(index, getAdParams().getPlacementId(), getAdParams().getProviderId()
                , getAdParams().getUnitId(), getAdParams().getAdId());
    }

    private void initPlatformBannerAd(final int index, String adPlacementId, int providerId, int unitId, int adId) {

        // A new controller per request replaces the field; the click handler reads mAdController
        // when clicked, so it uses the latest request's ad data.
        mAdController = new BaseAdController(mContext);
        View adView = View.inflate(mContext, R.layout.fg_ry_banner_ad, null);
        DraweeContentView bannerView = (DraweeContentView) adView.findViewById(R.id.tad_banner_view);
        ImageView adLogo = (ImageView) adView.findViewById(R.id.ad_logo);

        bannerView.setOnClickListener(view -> {
            Ad adData = mAdController.getAdData();
            // GDT material gets its URL filled in with the click position from the view before the
            // click is reported and the landing page is opened.
            if (AdUtils.isGdt(adData)) {
                AdUtils.inflateUrlWithPosition(adData, view);
            }
            AdUtils.reportAdClickEvent(adData);
            AdUtils.loadAdClickEvent(adData, mContext);
            AdManager.get().reportAdEventExplicit(AdManager.StatType.Click, adId, unitId);
        });

        mAdController.setContentView(bannerView);

        PlatformAdParams adParams = new PlatformAdParams();

        adParams.appKey = AdManager.get().getAdKey(providerId);
        adParams.adPlacementId = adPlacementId;
        adParams.adType = "banner";

        adParams.html5 = true;
        adParams.gdt = true;
        adParams.isSupportDeeplink = true;

        // 320x50 is a 6.4:1 ratio, the same divisor used later for the displayed height.
        adParams.width = 320;
        adParams.height = 50;

        mAdController.setPlatformAdParams(adParams);
        mAdController.setControllerListener(new BaseAdControllerListener<Ad>() {
            @Override
            public void onReceiveMaterial() {
                Log.i(TAG,"[onReceiveMaterial]");
                if (isValid(index)) {
                    Log.i(TAG,"[onReceiveMaterial] valid");
                    Ad adData = mAdController.getAdData();
                    // A valid index with no ad data goes through this listener's own onFinish,
                    // which calls onFailed(index).
                    if (adData == null) {
                        onFinish(AdFinishEvent.ERROR_NO_MATERIAL);
                        return;
                    }
                    onSucceed(index);
                    AdContentView contentView = mAdController.getContentView();
                    // Uses the layout params the content view already has from the inflated
                    // layout, and stretches the width to the parent.
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Height is the shorter window side divided by 6.4, keeping the 320x50 ratio;
                    // e.g. a 1080x1920 window gives 1080 / 6.4 = 168.75, truncated to 168.
                    layoutParams.height = (int) ((Utils.getWinWidth(mContext) > Utils.getWinHeight(mContext) ? Utils
                            .getWinHeight(mContext) : Utils.getWinWidth(mContext)) / 6.4f);
                    contentView.setLayoutParams(layoutParams);
                    // The logo is switched on only for GDT material; otherwise it keeps its layout
                    // default.
                    if (AdUtils.isGdt(adData)) {
                        adLogo.setVisibility(View.VISIBLE);
                        adLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gdt_logo));
                    }

                    AdManager.get().reportAdEventExplicit(AdManager.StatType.Impression, adId, unitId);
                    //pull monitor
                    AdUtils.reportAdShowEvent(adData);
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onShow();
                    }
                } else {
                    //just success
                    onSucceed(index);
                }
            }

            @Override
            public void onFinish(AdFinishEvent adFinishEvent) {
                Log.e(TAG,"Platform banner ad onFinish()! then show next ad!");
                // Every finish event, including the no-material one raised above, fails the index.
                onFailed(index);
            }
        });
        AdManager.get().reportAdEventExplicit(AdManager.StatType.Request, adId, unitId);
        mAdController.requestData();
        if (mOnBannerAdListener != null) {
            // The layout is handed over right after requestData starts, so the container holds it
            // while material loads; onShow follows only for valid material.
            mOnBannerAdListener.onGetView(adView);
        }
    }
}
