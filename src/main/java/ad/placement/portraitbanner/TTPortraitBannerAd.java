/*
 * Loads a portrait banner from the openadsdk SDK in one of two forms, chosen by the placement type
 * in the shared AdParams. Placement type 3 requests a single feed ad, fills the inflated message
 * layout with its title, description and first image, and registers the whole layout for
 * interaction. Any other type requests an SDK-rendered banner view and passes it on unchanged.
 * Both paths report onFailed or onSucceed for the given index to the base class and hand a view to
 * the listener only while isValid(index) holds. The feed path reports shows and clicks through
 * AdUtils with getAdParams().getAd(); the banner path reports them through AdManager with the
 * params.
 */
package ad.placement.portraitbanner;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.huanxi.toutiao.R;

import java.util.ArrayList;
import java.util.List;

public class TTPortraitBannerAd extends BasePortraitBannerAd {

    private static final String TAG = "TTPortraitBannerAd";

    public TTPortraitBannerAd(Context context, AdParams adParams, OnBannerAdListener listener) {
        super(context, adParams, listener);
        // Tags the shared params with provider code 6 right after the base constructor stores
        // them.
        getAdParams().setProvider(6);
    }


    @Override
    public void requestAd(final int index) {
        // TopBannerAdView sets placement type 3 before building this class, which routes that use
        // to the feed path.
        if (getAdParams().getPlacementType() == 3) {
            initTTBannerDataFeed(index);
        } else {
            initTTBannerData(index);
        }
    }

    /**
     * 头条信息流
     */
    private void initTTBannerDataFeed(final int index) {
        // The layout is inflated before the asynchronous load, so the callback can fill and hand
        // on this same view.
        final View adMessageView = View.inflate(mContext, R.layout.fg_ry_head_ad_message, null);
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        // Requests exactly one ad at an accepted image size of 640 by 320; only the first list
        // element is used anyway.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdParams().getPlacementId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1) //请求广告数量
                .build();
        //请求广告
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError" + message);
                onFailed(index);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list counts as a failure.
                if (ads == null || ads.isEmpty()) {
                    onFailed(index);
                    return;
                }
                Log.i(TAG, "onFeedAdLoad! listSize = " + ads.size());
                // When the index is no longer valid, the else branch still reports success, but
                // nothing is bound or shown.
                if (isValid(index)) {
                    TTFeedAd ad = ads.get(0);
                    // A null first element fails the index even though the list itself was
                    // non-empty.
                    if (ad == null) {
                        onFailed(index);
                        return;
                    }
                    onSucceed(index);
                    TextView tabBannerTitle = adMessageView.findViewById(R.id.tab_banner_title);
                    tabBannerTitle.setText(ad.getTitle());
                    TextView tabBannerContent = adMessageView.findViewById(R.id.tab_banner_content);
                    tabBannerContent.setText(ad.getDescription());
                    DraweeContentView tadBannerView = adMessageView.findViewById(R.id.tad_banner_view);
                    // A missing or invalid first image leaves the banner image unset, while the
                    // title and description still show.
                    if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                        TTImage image = ad.getImageList().get(0);
                        if (image != null && image.isValid()) {
                            String imageUrl = image.getImageUrl();
                            tadBannerView.loadImage(imageUrl);
                        }
                    }
                    //可以被点击的view
                    List<View> clickViewList = new ArrayList<>();
                    // The same root layout is registered as both the clickable view and the
                    // creative view, so a tap anywhere on it reaches the SDK.
                    clickViewList.add(adMessageView);
                    //触发创意广告的view
                    List<View> creativeViewList = new ArrayList<>();
                    creativeViewList.add(adMessageView);
                    // The cast requires the inflated layout's root to be a ViewGroup, and
                    // registration happens before the view is handed to the listener.
                    ad.registerViewForInteraction((ViewGroup) adMessageView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            Toast.makeText(mContext, "广告被点击", Toast.LENGTH_SHORT).show();
                            // Clicks and shows are reported against getAdParams().getAd(), not
                            // against the TTNativeAd the SDK passes in.
                            AdUtils.reportAdClickEvent(getAdParams().getAd());
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            Toast.makeText(mContext, "广告创意按钮被点击", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            AdUtils.reportAdShowEvent(getAdParams().getAd());
                        }
                    });
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onGetView(adMessageView);
                        mOnBannerAdListener.onShow();
                    }
                } else {
                    onSucceed(index);
                }
            }
        });
        // In this path the request is reported after loadFeedAd is called; the banner path reports
        // before it loads.
        AdUtils.reportAdRequest(getAdParams().getAd());
    }

    private void initTTBannerData(final int index) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TextUtils.isEmpty(getAdParams().getPlacementId()) ? "900770756" : getAdParams().getPlacementId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();
        AdManager.get().reportAdEventRequest(getAdParams());
        TTAdSdk.getAdManager().createAdNative(mContext).loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                onFailed(index);
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                if (ad == null) {
                    // A null ad or a null banner view goes through this listener's own onError, so
                    // it ends in onFailed(index) just like an SDK error.
                    onError(0, "error");
                    return;
                }
                final View view = ad.getBannerView();
                if (view == null) {
                    onError(0, "error");
                    return;
                }
                // onSucceed runs before the validity check, so an outdated index still records
                // success without showing anything.
                onSucceed(index);
                if (isValid(index)) {
                    //获取到广告view后，由您来控制广告view的展示逻辑
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onGetView(view);
                        mOnBannerAdListener.onShow();
                    }

                    //设置广告互动监听回调
                    ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdManager.get().reportAdEventClick(getAdParams());
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdManager.get().reportAdEventImpression(getAdParams());
                        }
                    });
                }
            }
        });
    }


}
