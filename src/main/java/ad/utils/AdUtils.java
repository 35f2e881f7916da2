/*
 * Static helpers for ad handling that keep no state of their own. They read fields from bid
 * responses, falling back to a default whenever the lookup throws. executeChannelAdData turns a
 * FeedsAdDataBean into a feed ad model, choosing the source by placement type. Click handlers try
 * the first deep link and fall back to loadLandUrl, which routes by jump type to a web page, an
 * app download or the dialer. The report methods send impression and click tracking URLs through
 * UrlService, or send events through TaskAdReport.
 */
package ad.utils;

import ad.bean.Ad;
import ad.bean.AdBean;
import ad.bean.FeedsAdDataBean;
import ad.bean.VideoAd;
import ad.bean.feedsbean.AdNativeInterface;
import ad.bean.feedsbean.CustomAdData;
import ad.bean.feedsbean.FeedsAdData;
import ad.bean.feedsbean.GdtAdData;
import ad.bean.feedsbean.GdtTplAdData;
import ad.bean.feedsbean.PlatformAdData;
import ad.bean.feedsbean.TTAdData;
import ad.network.UrlService;
import ad.protocol.AdBeanX;
import ad.view.WebViewAdActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.huanxi.toutiao.MyApplication;
import com.huanxi.toutiao.ad.AdsRsp;
import com.huanxi.toutiao.grpc.api.TaskAdReport;
import com.huanxi.toutiao.ui.activity.WebHelperActivity;
import com.huanxifin.sdk.rpc.AdEvent;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class AdUtils {
    public static final String TAG = "GetValueUtils";
    //0-default ，1-h5, 2-app, 3-拨打电话
    public static final int AdJumpTypeH5 = 1, AdJumpTypeApp = 2, AdJumpTypeSystem = 3;

    /**
     * Any exception on the path, such as a null ext, is caught and logged, so callers get an empty
     * string instead.
     */
    public static String getAdExtTitle(AdBean.SeatbidBean.BidBean bidBean) {
        String title = "";
        try {
            title = bidBean.getExt().getTitle();
        } catch (Exception e) {
            Log.e(TAG, "getAdExtTitle is null ");
        }
        return title;
    }

    /**
     * Only the first content entry is used; a null ext or an empty or null list makes this return
     * "".
     */
    public static String getAdExtContent(AdBean.SeatbidBean.BidBean bidBean) {
        String Content = "";
        try {
            Content = bidBean.getExt().getContent().get(0);
        } catch (Exception e) {
            Log.e(TAG, "getAdExtContent is null ");
        }
        return Content;
    }

    /**
     * Returns the first picture URL, or "" when ext or the list is missing or empty.
     */
    public static String getAdExtPics(AdBean.SeatbidBean.BidBean bidBean) {
        String Pics = "";
        try {
            Pics = bidBean.getExt().getPics().get(0);
        } catch (Exception e) {
            Log.e(TAG, "getAdExtPics is null ");
        }
        return Pics;
    }

    public static String getAdAdm(AdBean.SeatbidBean.BidBean bidBean) {
        String adm = "";
        try {
            adm = bidBean.getAdm().get(0);
        } catch (Exception e) {
            Log.e(TAG, "getAdAdm is null ");
        }
        return adm;
    }

    /**
     * Returns the bid's deep-link list unchanged; a null bidBean makes the call throw, so the
     * result stays null.
     */
    public static List<String> getAdBidDeepLink(AdBean.SeatbidBean.BidBean bidBean) {
        List<String> Deeplink = null;
        try {
            Deeplink = bidBean.getDeepLink();
        } catch (Exception e) {
            Log.e(TAG, "getAdBidDeepLink is null ");
        }
        return Deeplink;
    }

    /**
     * The empty list is returned only when an exception is thrown; if ext is present but getPm
     * returns null, that null is passed through.
     */
    public static List<String> getAdExtPm(AdBean.SeatbidBean.BidBean bidBean) {
        List<String> pm = new ArrayList<>();
        try {
            pm = bidBean.getExt().getPm();
        } catch (Exception e) {
            Log.e(TAG, "getAdExtPm is null ");
        }
        return pm;
    }

    public static List<String> getAdExtCm(AdBean.SeatbidBean.BidBean bidBean) {
        List<String> cm = new ArrayList<>();
        try {
            cm = bidBean.getExt().getCm();
        } catch (Exception e) {
            Log.e(TAG, "getAdExtCm is null ");
        }
        return cm;
    }

    public static String getAdExtLdp(AdBean.SeatbidBean.BidBean bidBean) {
        String Ldp = "";
        try {
            Ldp = bidBean.getExt().getLdp();
        } catch (Exception e) {
            Log.e(TAG, "getAdExtLdp is null ");
        }
        return Ldp;
    }

    /**
     * 0 is the fallback, which loadLandUrl treats as no action because it matches none of the
     * jump-type constants.
     */
    public static int getAdExtLandingType(AdBean.SeatbidBean.BidBean bidBean) {
        int LandingType = 0;
        try {
            LandingType = bidBean.getExt().getLandingShowType();
        } catch (Exception e) {
            Log.e(TAG, "getLandingShowType is null ");
        }
        return LandingType;
    }

    /**
     * Reads only the first seatbid; a position past the end of the bid list, or any null on the
     * way, yields null.
     */
    public static AdBean.SeatbidBean.BidBean getBidBean(Ad ad, int position) {
        AdBean.SeatbidBean.BidBean bidBean = null;
        try {
            bidBean = ad.getAdBean().getSeatbid().get(0).getBid().get(position);
        } catch (Exception e) {
            Log.e(TAG, "getBidBean is null ");
        }
        return bidBean;
    }

    /**
     * Any failed lookup, including a null list or an out-of-range position, returns null, which
     * executeChannelAdData checks before building a GdtAdData.
     */
    public static NativeADDataRef getGDTNativeResponse(List<NativeADDataRef> adBean, int position) {
        NativeADDataRef ad = null;
        try {
            ad = adBean.get(position);
        } catch (Exception e) {
            Log.e(TAG, "getGDTNativeResponse is null ");
        }
        return ad;
    }


    /**
     * Returns the first seatbid's bid list, or a new empty list when any step on the path fails.
     */
    public static List<AdBean.SeatbidBean.BidBean> getAdBid(Ad ad) {
        List<AdBean.SeatbidBean.BidBean> bid = new ArrayList<>();
        try {
            bid = ad.getAdBean().getSeatbid().get(0).getBid();
        } catch (Exception e) {
            Log.e(TAG, "getAdBid is null ");
        }
        return bid;
    }

    //返回第一个出价的 adx 标识（如 gdt），取不到时返回空字符串
    public static String getAdxFlag(Ad ad) {
        String adxFlag = "";
        try {
            adxFlag = ad.getAdBean().getSeatbid().get(0).getBid().get(0).getExt().getAdxFlag();
        } catch (Exception e) {
            Log.e(TAG, "getAdxFlag is empty ");
        }
        return adxFlag;
    }

    /**
     * Unlike the bid overload, this returns null rather than an empty list when the first bid
     * cannot be reached.
     */
    public static List<String> getAdExtCm(Ad ad) {
        List<String> cm = null;
        try {
            cm = getAdExtCm(ad.getAdBean().getSeatbid().get(0).getBid().get(0));
        } catch (Exception e) {
            Log.e(TAG, "getAdExtCm is empty ");
        }
        return cm;
    }

    /*
    * ad点击
    * */
    public static void loadAdClickEvent(Ad ad, Context context) {
        if (ad == null) return;
        // A missing bid makes getAdBidDeepLink return null, so only the landing URL path remains.
        List<String> adBidDeepLink = getAdBidDeepLink(getBidBean(ad, 0));
        // The deep link is used only if at least one installed activity resolves it; otherwise, or
        // with no deep links, the ad's landing URL and landing type decide the jump.
        if (Utils.isCollectionEmpty(adBidDeepLink) || !canOpenDeeplink(context, adBidDeepLink.get(0))) {
            loadLandUrl(ad.getLandingUrl(), ad.getLandingType(), context);
        } else {
            Intent intent;
            // http(s) deep links open in the in-app WebViewAdActivity under the extra key
            // "WebViewActivity"; other schemes go to whatever app handles them, which needs
            // NEW_TASK.
            if (isHttpUrl(adBidDeepLink.get(0))) {
                intent = new Intent(context, WebViewAdActivity.class);
                intent.putExtra("WebViewActivity", adBidDeepLink.get(0));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adBidDeepLink.get(0)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // A failed launch still reaches the user through the landing URL instead of doing
                // nothing.
                loadLandUrl(ad.getLandingUrl(), ad.getLandingType(), context);
            }
        }
    }

    /*
    * 信息流ad点击
    * */
    public static void loadAdClickEvent(AdNativeInterface adData, Context context) {
        // Only PlatformAdData and CustomAdData are handled; any other implementation, or null,
        // makes the click do nothing here.
        if (adData instanceof PlatformAdData) {
            PlatformAdData mAdData = (PlatformAdData) adData;
            List<String> adBidDeepLink = mAdData.getDeepLink();
            // Follows the same deep-link-first rule as the Ad overload, but reads ldp and deep
            // links from the feed model.
            if (Utils.isCollectionEmpty(adBidDeepLink) || !canOpenDeeplink(context, adBidDeepLink.get(0))) {
                loadLandUrl(mAdData.getLdp(), adData.getLandingType(), context);
            } else {
                Intent intent;
                if (isHttpUrl(adBidDeepLink.get(0))) {
                    intent = new Intent(context, WebViewAdActivity.class);
                    intent.putExtra("WebViewActivity", adBidDeepLink.get(0));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adBidDeepLink.get(0)));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    loadLandUrl(mAdData.getLdp(), adData.getLandingType(), context);
                }
            }
        } else if (adData instanceof CustomAdData) {
            CustomAdData mAdData = (CustomAdData) adData;
            // Custom ads have no deep link and go straight to their jump URL and jump type.
            loadLandUrl(mAdData.getJump_url(), mAdData.getJump_type(), context);
        }
    }

    /**
     * @param jumpUrl  点击后的跳转地址
     * @param jumpType 1 H5 2文件下载 3拨打电话
     */
    public static void loadLandUrl(String jumpUrl, int jumpType, Context context) {
        // An empty or null URL does nothing, and so does a jumpType that is none of 1, 2 or 3.
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (jumpType == AdJumpTypeApp) {
                Log.i(TAG, "[handleExitAdDialogProfitClick] call downloadApp");
                MyApplication.instance.downloadApp(jumpUrl, "", true);
            } else if (jumpType == AdJumpTypeH5) {
                loadAdLink(context, jumpUrl);
            } else if (jumpType == AdJumpTypeSystem) {
                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }
                Uri uri = Uri.parse(jumpUrl);
                if (null == uri) {
                    return;
                }
                String dialNumber = uri.getAuthority();
                Uri u = Uri.parse("tel:" + dialNumber);
                // A missing dialer or other launch error is swallowed, so the click has no visible
                // effect.
                try {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, u));
                } catch (Exception e) {
                }
            }
        }
    }

    public static boolean isGdt(Ad ad) {
        // TextUtils.equals accepts null, so an ad with no readable adx flag ("" from getAdxFlag)
        // is simply not "gdt".
        return TextUtils.equals(getAdxFlag(ad), "gdt");
    }

    public static boolean isGdt(String adFlag) {
        return TextUtils.equals(adFlag, "gdt");
    }

    public static void reportAdClickEvent(Ad ad) {
        if (ad == null) {
            return;
        }
        reportAdClickEvent(ad.getClickUrls());
    }

    public static void reportAdClickEvent(PlatformAdData ad) {
        if (ad == null) {
            return;
        }
        reportAdClickEvent(ad.getCms());
    }

    /**
     * Each URL is requested once in list order, so a duplicate entry is requested twice; a null or
     * empty list sends nothing.
     */
    public static void reportAdClickEvent(List<String> clickUrls) {
        if (!Utils.isCollectionEmpty(clickUrls)) {
            for (String clickUrl : clickUrls) {
                UrlService.request(clickUrl);
            }
        }
    }


    public static String inflateUrlWithPosition(String mUrl, View v) {
        //用视图范围内的随机坐标替换 url 中的 -999 占位符
        int[] location = new int[2];

        // Screen coordinates of the view's top-left corner are taken, and then a random point
        // inside its bounds is chosen.
        v.getLocationOnScreen(location);
        // Math.random is in [0, 1), so for a view at x 100 with width 50 and a draw of 0.5, x =
        // (int) 125.0 = 125, always in [100, 150).
        int x = (int) (location[0] + v.getWidth() * Math.random());
        int y = (int) (location[1] + v.getHeight() * Math.random());

        // Only the first four "-999" matches are replaced, in the order x, y, x, y:
        // "a=-999&b=-999&c=-999&d=-999" becomes "a=125&b=220&c=125&d=220". Any later match is
        // kept, and fewer matches leave the URL otherwise unchanged.
        mUrl = mUrl.replaceFirst("-999", String.valueOf(x))
                .replaceFirst("-999", String.valueOf(y))
                .replaceFirst("-999", String.valueOf(x))
                .replaceFirst("-999", String.valueOf(y));
        return mUrl;
    }

    /**
     * Rewrites the first bid's ldp in place, so it must run before the ad's landing URL is read
     * for the click. Any failure, including a null view or url, leaves the bean untouched.
     */
    public static void inflateUrlWithPosition(Ad ad, View v) {
        try {
            // 广告点击图片添加坐标
            AdBean adBean = ad.getAdBean();
            String url = adBean.getSeatbid().get(0).getBid().get(0).getExt().getLdp();
            adBean.getSeatbid().get(0).getBid().get(0).getExt().setLdp(inflateUrlWithPosition(url, v));
        } catch (Exception e) {

        }
    }

    /**
     * Sends each impression URL once in order; a null or empty list sends nothing.
     */
    public static void reportAdShowEvent(List<String> imprUrls) {
        if (!Utils.isCollectionEmpty(imprUrls)) {
            for (String imprUrl : imprUrls) {
                UrlService.request(imprUrl);
            }
        }
    }

    /**
     * Sends a single tracking URL, skipping null or empty strings.
     */
    public static void reportAdEvent(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlService.request(url);
        }
    }

    /**
     * Uses the first bid; any failure, including an empty bid list, returns null.
     */
    public static List<String> getAdExtPm(Ad ad) {
        List<String> pm = null;
        try {
            pm = getAdExtPm(getAdBid(ad).get(0));
        } catch (Exception e) {
        }
        return pm;
    }

    public static void reportAdShowEvent(PlatformAdData ad) {
        if (ad != null) {
            reportAdShowEvent(ad.getPms());
        }
    }

    public static void reportAdShowEvent(Ad ad) {
        if (ad != null) {
            reportAdShowEvent(ad.getImprUrls());
        }
    }

    /*
    * 通过广告类型更新广告实体
    *
    * */
    public static FeedsAdData executeChannelAdData(FeedsAdDataBean chooseAd, int adPalcetmentType) {
        // Stays null when chooseAd is null or has no ad, when the source for the chosen placement
        // type is missing, or for any type other than 4, 2, 6 and 0.
        FeedsAdData adData = null;
        if (chooseAd != null && chooseAd.hasAd()) {
            Ad chooseBean = chooseAd.getInformationStreamAdBean();
            List<NativeADDataRef> nativeADDataRefList = chooseAd.getGDTNativeList();
            AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean = chooseAd.getCustomBean();
            TTFeedAd ttFeedAd = chooseAd.getTTFeedAd();
            NativeExpressADView nativeExpressADView = chooseAd.getNativeExpressADView();

            if (adPalcetmentType == 4) {//平台
                PlatformAdData mInformationNativeAdData = new PlatformAdData();
                // The "gdt" marker is set before the bid is checked, but the model is only
                // returned when a first bid exists.
                if (isGdt(chooseBean)) {
                    mInformationNativeAdData.setAdType("gdt");
                }
                AdBean.SeatbidBean.BidBean bidBean = getBidBean(chooseBean, 0);
                if (bidBean != null) {
                    setInformationNativeBean(mInformationNativeAdData, bidBean);
                    adData = mInformationNativeAdData;
                }
            } else if (adPalcetmentType == 2) {//广点通
                // A template view takes precedence; the native list is read only when no template
                // view is present.
                if (nativeExpressADView != null) {
                    adData = new GdtTplAdData(nativeExpressADView);
                } else {
                    NativeADDataRef nativeADDataRef = getGDTNativeResponse(nativeADDataRefList, 0);
                    if (nativeADDataRef != null) {
                        GdtAdData mGdtAdData = new GdtAdData();
                        setGDTAdNativeBean(mGdtAdData, nativeADDataRef);
                        adData = mGdtAdData;
                    }
                }
            } else if (adPalcetmentType == 6) {//头条
                if (ttFeedAd != null) {
                    adData = new TTAdData(ttFeedAd);
                }
            } else if (adPalcetmentType == 0) {//自定义
                if (customBean != null) {
                    // The unit id from chooseAd is passed along with the custom bean.
                    adData = new CustomAdData(customBean, chooseAd.getUnitId());
                }
            }
        }
        return adData;
    }

    /**
     * Keeps the native reference on the model, along with title, description and image copied into
     * the common fields.
     */
    private static void setGDTAdNativeBean(GdtAdData mGdtAdData, NativeADDataRef nativeADDataRef) {
        mGdtAdData.setTitle(nativeADDataRef.getTitle());
        mGdtAdData.setContent(nativeADDataRef.getDesc());
        mGdtAdData.setImage(nativeADDataRef.getImgUrl());
        mGdtAdData.nativeADDataRef = nativeADDataRef;
    }

    /**
     * Each getter has its own fallback, so a bid missing some ext fields still gives a model with
     * "" titles, a 0 landing type, or empty or null lists.
     */
    private static void setInformationNativeBean(PlatformAdData mInformationNativeAdData, AdBean.SeatbidBean.BidBean bidBean) {
        mInformationNativeAdData.setTitle(getAdExtTitle(bidBean));
        mInformationNativeAdData.setContent(getAdExtContent(bidBean));
        mInformationNativeAdData.setImage(getAdExtPics(bidBean));
        mInformationNativeAdData.setPms(getAdExtPm(bidBean));
        mInformationNativeAdData.setCms(getAdExtCm(bidBean));
        mInformationNativeAdData.setLdp(getAdExtLdp(bidBean));
        mInformationNativeAdData.setDeepLink(getAdBidDeepLink(bidBean));
        mInformationNativeAdData.setLandingType(getAdExtLandingType(bidBean));
    }


    /**
     * Copies the custom bean into a new VideoAd; locationType carries the jump type that the other
     * click paths use.
     */
    public static VideoAd convertCustomBeanToAd(AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean, int adId, int unitId) {
        VideoAd videoAd = new VideoAd();
        videoAd.appName = customBean.getApp_name();
        videoAd.videoUrl = customBean.getContent_url();
        videoAd.clickUrl = customBean.getJump_url();
        videoAd.locationType = customBean.getJump_type();
        videoAd.isAppCancelable = customBean.isCancelable();
        videoAd.hitDesc = customBean.getHint();
        videoAd.click_url = new ArrayList<>();

        // click_url holds click_urls first and the single click_url last: [a, b] plus c gives [a,
        // b, c], and a null click_url is still appended.
        if (!Utils.isCollectionEmpty(customBean.getClick_urls())) {
            videoAd.click_url.addAll(customBean.getClick_urls());
        }
        videoAd.click_url.add(customBean.getClick_url());
        videoAd.ad_id = adId;
        videoAd.unit_id = unitId;
        return videoAd;
    }

    /**
     * http(s) URLs open WebHelperActivity with the URL under both its WEB_URL key and
     * "WebViewActivity". Other schemes go to an external handler, and any launch failure,
     * including no handler, is swallowed.
     */
    private static void loadAdLink(Context context, String url) {
        try {
            Intent intent;
            if (isHttpUrl(url)) {
                intent = new Intent(context, WebHelperActivity.class);
                intent.putExtra(WebHelperActivity.Companion.getWEB_URL(), url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("WebViewActivity", url);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * Type 1 opens the jump URL and type 2 downloads from it; null or any other type does nothing.
     */
    public static void loadAdLink(Context context, AdsRsp.Ad chooseAd) {
        if (chooseAd == null) {
            return;
        }
        if (chooseAd.getType() == 1) {
            loadAdLink(context, chooseAd.getJump_url());
        } else if (chooseAd.getType() == 2) {
            MyApplication.instance.downloadApp(chooseAd.getJump_url(), "", true);
        }
    }

    /**
     * Routes a deep link like the click handlers do, but the http branch adds no NEW_TASK flag, so
     * the context should be an activity. Launch failures are ignored.
     */
    private static void loadAdDpLink(Context context, String url) {
        Intent intent;
        if (isHttpUrl(url)) {
            intent = new Intent(context, WebViewAdActivity.class);
            intent.putExtra("WebViewActivity", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static boolean isHttpUrl(String landingUrl) {
        if (landingUrl == null) {
            return false;
        }
        if (landingUrl.startsWith("http:") || landingUrl.startsWith("https:")) {
            return true;
        }
        return false;
    }

    /**
     * Builds the same ACTION_VIEW intent the click handler would launch and reports whether at
     * least one activity matches it; flags 0 applies no match filtering.
     */
    public static boolean canOpenDeeplink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /*
    * 有下载地址时下载应用，否则打开跳转地址
    * */
    public static void loadLandUrl(com.huanxifin.sdk.rpc.Ad ad, Context context) {
        String landUrl = ad.getJumpUrl();
        String downloadUrl = ad.getDownloadUrl();
        // A non-empty download URL wins over the jump URL; with both empty nothing happens.
        if (!TextUtils.isEmpty(downloadUrl)) {
            MyApplication.instance.downloadApp(downloadUrl, "", true);
        } else if (!TextUtils.isEmpty(landUrl)) {
            loadAdLink(context, landUrl);
        }
    }

    /**
     * Each report creates a new TaskAdReport and sends the event type with the ad id and placement
     * id; a null ad sends nothing.
     */
    public static void reportAdClickEvent(com.huanxifin.sdk.rpc.Ad ad) {
        if (ad == null) {
            return;
        }
        new TaskAdReport().report(AdEvent.Click, ad.getId(), ad.getPlacementId());
    }

    public static void reportAdShowEvent(com.huanxifin.sdk.rpc.Ad ad) {
        if (ad == null) {
            return;
        }
        new TaskAdReport().report(AdEvent.Impress, ad.getId(), ad.getPlacementId());
    }

    /**
     * Uses the same pattern as the show and click reports, with the Request event.
     */
    public static void reportAdRequest(com.huanxifin.sdk.rpc.Ad ad) {
        if (ad == null) {
            return;
        }
        new TaskAdReport().report(AdEvent.Request, ad.getId(), ad.getPlacementId());
    }

}
