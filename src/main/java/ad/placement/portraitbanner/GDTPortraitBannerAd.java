/*
 * Loads a portrait banner through the com.qq.e ad SDK, along one of three paths picked by
 * placement type: a native feed ad filled into an inflated layout, a BannerView, or a
 * NativeExpressAD template view. Each path reports success or failure for its messageId through
 * onSucceed and onFailed and checks isValid before showing. On success it hands the view to the
 * listener with onGetView, then calls onShow. Request, impression and click reports go through
 * AdManager or AdUtils, depending on the path.
 */
package ad.placement.portraitbanner;

import ad.AdEnvironment;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huanxi.toutiao.R;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTPortraitBannerAd extends BasePortraitBannerAd {
    private static final String TAG = "GDTPortraitBannerAd";
    public GDTPortraitBannerAd(Context context, AdParams adParams, OnBannerAdListener onBannerAdListener) {
        super(context, adParams,onBannerAdListener);
        // Marks these params as provider 2, the id the hosts' unit mapping turns back into this
        // class.
        getAdParams().setProvider(2);
    }

    @Override
    public void requestAd(int messageId) {
        // Placement 3 takes the feed path and 5 the template path. Every other value, including
        // the 4 set by BannerAdView, uses BannerView; BannerImageAdView sets 5.
        if(getAdParams().getPlacementType() == 3 ){
            initGDTAdFromFeeds(messageId);
        }else if(getAdParams().getPlacementType() == 5){
            initGDTBannerDataTemplate(messageId);
        } else {
            initGDTBannerData(messageId);
        }

    }

    private void initGDTAdFromFeeds(final int messageId) {

        // Inflated before the load so the callback can fill it; it is only handed on after a
        // usable response.
        View adMessageView = View.inflate(mContext, R.layout.fg_ry_head_ad_message, null);

        // Built with the AdEnvironment context, while mContext is still used for the layout and
        // the logo drawable.
        NativeAD nativeAD = new NativeAD(AdEnvironment.getInstance().getContext(), getAdParams().getProviderKey(),
                getAdParams().getPlacementId(), new NativeAD.NativeAdListener() {


                    @Override
                    public void onADLoaded(List<NativeADDataRef> list) {
                        Log.i(TAG, "initGDTAd, onADLoaded! listSize = " + list.size());

                        // A stale messageId is closed as success without touching the layout, so
                        // nothing is shown for it.
                        if (isValid(messageId)){

                            // Takes the first response via AdUtils; a null result fails the
                            // request.
                            NativeADDataRef nativeResponse = AdUtils.getGDTNativeResponse(list, 0);
                            if (nativeResponse != null) {
                                onSucceed(messageId);

                                ((TextView) adMessageView.findViewById(R.id.tab_banner_title)).setText(nativeResponse.getTitle());
                                ((TextView) adMessageView.findViewById(R.id.tab_banner_content)).setText(nativeResponse.getDesc());

                                DraweeContentView adImg = (DraweeContentView) adMessageView.findViewById(R.id.tad_banner_view);
                                adImg.loadImage(nativeResponse.getImgUrl());

                                ImageView imageView = (ImageView) adMessageView.findViewById(R.id.ad_logo);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gdt_logo));


                                View view = adMessageView.findViewById(R.id.ad_layout);
                                // Clicks on the ad layout go to the SDK and are also reported to
                                // AdManager.
                                view.setOnClickListener(v -> {
                                    nativeResponse.onClicked(v);
                                    AdManager.get().reportAdEventClick(getAdParams());

                                });

                                if(mOnBannerAdListener != null){
                                    mOnBannerAdListener.onGetView(adMessageView);
                                    mOnBannerAdListener.onShow();
                                }
                                // Exposure is sent to the SDK only after the listener has had a
                                // chance to place the view; the AdManager impression is reported
                                // even when no listener is set.
                                nativeResponse.onExposured(adMessageView.findViewById(R.id.ad_layout));
                                AdManager.get().reportAdEventImpression(getAdParams());
                            } else {
                                onFailed(messageId);
                            }

                        }else{
                            onSucceed(messageId);
                        }

                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(TAG, "initGDTAd, onNoAD! messageId = " + adError.getErrorCode());
                        // Both a no-ad result and a per-ad error fail the request, while status
                        // changes are only logged.
                        onFailed(messageId);
                    }

                    @Override
                    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                        Log.i(TAG, "initGDTAd, onADStatusChanged!");
                    }

                    @Override
                    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                        Log.i(TAG, "initGDTAd, onADError!");
                        onFailed(messageId);
                    }
                });
        // Reported just before loadAD, which asks for a single ad.
        AdManager.get().reportAdEventRequest(getAdParams());
        nativeAD.loadAD(1);
    }

    private void initGDTBannerData(final int messageId) {

        AdManager.get().getProviderId(2);

        // mContext must be an Activity here, or the cast throws.
        BannerView bv = new BannerView((Activity) mContext, ADSize.BANNER,
                getAdParams().getProviderKey(), getAdParams().getPlacementId());
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, "initGDTBannerData onNoAD()!");
                onFailed(messageId);
            }

            @Override
            public void onADReceiv() {
                // Success is recorded before the validity check, so a stale messageId ends as
                // success; only a valid one reveals the banner and reports an impression.
                onSucceed(messageId);
                if (isValid(messageId)){
                    if(mOnBannerAdListener != null){
                        mOnBannerAdListener.onShow();
                    }
                    //上报广告曝光
                    AdManager.get().reportAdEventImpression(getAdParams());

                }
            }
        });

        //上报广告请求
        AdManager.get().reportAdEventRequest(getAdParams());
        bv.loadAD();

        // The BannerView is handed over at once, before any ad arrives. The host keeps itself GONE
        // until onADReceiv calls onShow.
        if(mOnBannerAdListener != null){
            mOnBannerAdListener.onGetView(bv);
        }
    }

    private void initGDTBannerDataTemplate(final int messageId) {

        com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(-2, -1);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(mContext, adSize,
                getAdParams().getProviderKey(), getAdParams().getPlacementId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {

                // A stale messageId ends as success without showing anything. An empty list or a
                // null first item counts as failure.
                if (isValid(messageId) && list != null && list.size() > 0) {

                    Log.i(TAG, "initGDTAd, onADLoaded! listSize = " + list.size());
                    NativeExpressADView nativeExpressADView = list.get(0);

                    if (nativeExpressADView != null) {
                        onSucceed(messageId);

                        // render runs only after the listener has placed the view, and not at all
                        // when no listener is set.
                        if(mOnBannerAdListener != null){
                            mOnBannerAdListener.onGetView(nativeExpressADView);
                            mOnBannerAdListener.onShow();
                            nativeExpressADView.render();
                        }

                    } else {
                        onFailed(messageId);
                    }

                } else if (isValid(messageId)) {
                    onFailed(messageId);
                } else {
                    onSucceed(messageId);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "initGDTBannerData onNoAD()!");
                onFailed(messageId);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADClicked");
                // Clicks and exposures on this path are reported through AdUtils with the params'
                // ad, not through AdManager.
                AdUtils.reportAdClickEvent(getAdParams().getAd());

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADExposure");
                AdUtils.reportAdShowEvent(getAdParams().getAd());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }


            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });
        // On this path the request is reported after loadAD is called, asking for one ad.
        nativeExpressAD.loadAD(1);

        //上报广告请求
        AdUtils.reportAdRequest(getAdParams().getAd());
    }
}
