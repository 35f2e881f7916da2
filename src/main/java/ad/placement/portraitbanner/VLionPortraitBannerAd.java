/*
 * Loads one native feed ad through the cn.vlion NativeManager, fills the inflated message layout
 * with its title, description and first image, and passes the layout to the listener. Success or
 * failure for the given index goes to the base class from onRequestSuccess and onRequestFailed.
 * Impressions and clicks are reported through AdUtils from the SDK's onExposure and onClick
 * callbacks, while taps on the layout are forwarded to NativeManager.
 */
package ad.placement.portraitbanner;

import ad.common.AdParams;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.vlion.ad.libs.gson.Gson;
import cn.vlion.ad.moudle.natives.NativeAdStatusChangeListener;
import cn.vlion.ad.moudle.natives.NativeListener;
import cn.vlion.ad.moudle.natives.NativeManager;
import cn.vlion.ad.moudle.natives.model.NativeAdStateData;
import cn.vlion.ad.moudle.natives.model.NativeFeeds;
import cn.vlion.ad.moudle.natives.model.NativeFeedsData;
import cn.vlion.ad.view.natives.NativeRelativeLayout;

import com.huanxi.toutiao.MyApplication;
import com.huanxi.toutiao.R;

public class VLionPortraitBannerAd extends BasePortraitBannerAd {

    private static final String TAG = "VLionPortraitBannerAd";

    public VLionPortraitBannerAd(Context context, AdParams adParams, OnBannerAdListener listener) {
        super(context, adParams, listener);
        // Tags the shared params with provider code 6 right after the base constructor stores
        // them.
        getAdParams().setProvider(6);
    }


    @Override
    public void requestAd(final int index) {
        initAd(index);
    }


    private void initAd(final int index) {
        final View adMessageView = View.inflate(mContext, R.layout.fg_ry_head_ad_message_vlion, null);
        String adId = getAdParams().getPlacementId();

        // The request is reported before requestFeeds starts the network call.
        AdUtils.reportAdRequest(getAdParams().getAd());
        //网络请求
        NativeManager.getInstance().requestFeeds(MyApplication.instance, adId, new NativeListener<NativeFeedsData>() {
            @Override
            public void onRequestSuccess(NativeFeedsData data) {
                // A null response, or one with no native ad, counts as a failure for this index.
                if (data != null && data.getNativead() != null) {
                    Log.e(TAG, "数据获取成功 adId:" + data.getTagid() + "," + new Gson().toJson(data));

                    NativeFeeds nativeFeeds = data.getNativead();

                    // Success is reported before the layout is filled, and the view goes to the
                    // listener whenever one is set.
                    onSucceed(index);
                    TextView tabBannerTitle = adMessageView.findViewById(R.id.tab_banner_title);
                    tabBannerTitle.setText(nativeFeeds.getTitle());
                    TextView tabBannerContent = adMessageView.findViewById(R.id.tab_banner_content);
                    tabBannerContent.setText(nativeFeeds.getDesc());
                    DraweeContentView tadBannerView = adMessageView.findViewById(R.id.tad_banner_view);
                    // Only the first image is used; a null or empty image list leaves the banner
                    // image unset.
                    if (nativeFeeds.getImg() != null && !nativeFeeds.getImg().isEmpty()) {
                        String imageUrl = nativeFeeds.getImg().get(0).getUrl();
                        tadBannerView.loadImage(imageUrl);
                    }

                    NativeRelativeLayout adlayout = adMessageView.findViewById(R.id.ad_layout);
                    adlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are forwarded with the root view's context, the full response
                            // data and the layout's monitor event, and the status listener ignores
                            // every state change.
                            NativeManager.getInstance().onClick(adMessageView.getRootView().getContext(), data, adlayout.getMonitorEvent(), new NativeAdStatusChangeListener() {
                                @Override
                                public void onAdStatusChange(NativeAdStateData stateData) {
                                }
                            });
                        }
                    });
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onGetView(adMessageView);
                        mOnBannerAdListener.onShow();
                    }

                } else {
                    onFailed(index);
                }
            }

            @Override
            public void onRequestFailed(String s, int code, String message) {
                onFailed(index);
                // The first callback argument is logged as the ad id.
                Log.e(TAG, "数据加载失败 : code = " + code + " , message = " + message + ",adId:" + s);
            }

            @Override
            public void onShowSuccess() {
                Log.e(TAG, "onShowSuccess");
            }

            @Override
            public void onShowFail() {
                Log.e(TAG, "onShowFailed: ");
            }

            @Override
            public void onClick() {
                // Clicks and exposures are reported against getAdParams().getAd() from the SDK's
                // own callbacks, not from the layout's click listener.
                AdUtils.reportAdClickEvent(getAdParams().getAd());
                Log.e(TAG, "onBannerClicked");
            }

            @Override
            public void onExposure() {
                AdUtils.reportAdShowEvent(getAdParams().getAd());
                Log.e(TAG, "onExposure");

            }
        });
    }


}
