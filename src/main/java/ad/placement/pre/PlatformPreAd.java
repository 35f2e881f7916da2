/*
 * Fetches a native ad from the platform's own ad server under provider code 4 and drives its click
 * and show reporting. requestAd assembles a JSON body with impression, device, screen and app
 * details and posts it on an IO thread. The reply is parsed on the main thread into platformAd,
 * which onAdClick and onAdShow then read. A reply counts as success only when the parsed ad has at
 * least one material URL. Clicks choose between an adx-flag path, a deep link and the base landing
 * logic.
 */
package ad.placement.pre;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.bean.AdRequestBody;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.network.UrlRetrofit;
import ad.utils.AdUtils;
import ad.utils.PhoNetInfo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlatformPreAd extends BasePreAd {

    /**
     * Overwritten by every successful reply, including one that then fails the material check. It
     * stays null until the first reply arrives.
     */
    private Ad platformAd;

    public PlatformPreAd(AdParams params, PreAdManager.AdStateListener adStateListener, Context context) {
        super(params,  4,adStateListener, context);
    }

    @Override
    public void onAdClick(View view) {
        // Clicks before any ad has been parsed do nothing.
        if (platformAd != null) {
            AdUtils.reportAdClickEvent(platformAd);
            AdManager.get().reportAdEventClick(getAdParams());
            String adxFlag = getAdxFlag(platformAd);
            List<String> deepLink = getDeepLink(platformAd);
            // An adx flag equal to "gdt" takes priority over a deep link. A missing or empty
            // deep-link list goes to loadLandUrl.
            if (adxFlag != null && "gdt".equals(adxFlag)) {
                loadGdtClickEvent(platformAd);
            } else if (deepLink != null && deepLink.size() > 0) {   //唤起deeplink
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deepLink.get(0)));
                // NEW_TASK lets startActivity work when mContext is not an Activity context.
                intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // If no app can handle the deep link, startActivity throws and the click falls
                    // back to the landing logic.
                    loadLandUrl(platformAd);
                }
            } else {
                loadLandUrl(platformAd);
            }
        }
    }

    @Override
    public void onAdShow(View view) {
        // Reports the internal impression first, then the ad's own show URLs.
        AdManager.get().reportAdEventImpression(getAdParams());
        AdUtils.reportAdShowEvent(platformAd);
    }

    @Override
    public void requestAd(final int index) {
        // The request is counted before the body is built or sent, so failed sends are counted
        // too.
        AdManager.get().reportAdEventRequest(getAdParams());
        PlatformAdParams params = new PlatformAdParams();
        // The app key is looked up by provider id and reused on the impression below.
        params.appKey = AdManager.get().getAdKey(getAdParams().getProviderId());
        params.adPlacementId = getAdParams().getPlacementId();
        params.adType = "native";
        params.html5 = true;
        params.gdt = true;
        params.isSupportDeeplink = true;

        AdRequestBody requestBody = new AdRequestBody();
        // One random UUID with dashes removed, 32 hex characters, serves as both the request id
        // and the impression id.
        String id = UUID.randomUUID().toString().replace("-", "");
        requestBody.setId(id);

        AdRequestBody.ImpBean impBean = new AdRequestBody.ImpBean();
        impBean.setId(id);
        impBean.setAppKey(params.appKey);
        impBean.setAdPlacementID(params.adPlacementId);
        impBean.setIsSupportDeeplink(params.isSupportDeeplink ? 1 : 0);

        AdRequestBody.ImpBean.PropertyBean propertyBean = new AdRequestBody.ImpBean.PropertyBean();
        // Size is sent only when both dimensions are non-zero. A zero in either leaves both unset.
        if (params.width != 0 && params.height != 0) {
            propertyBean.setW(params.width);
            propertyBean.setH(params.height);
        }
        // These flags travel as the strings "1" or "0", while deep-link support goes on the
        // impression as the integer 1 or 0.
        propertyBean.setHtml5(params.html5 ? "1" : "0");
        propertyBean.setAdType(params.adType);
        propertyBean.setGdt(!params.gdt ? "0" : "1");
        impBean.setProperty(propertyBean);

        requestBody.setImp(new ArrayList<>());
        requestBody.getImp().add(impBean);

        AdRequestBody.DeviceBean deviceBean = new AdRequestBody.DeviceBean();
        // Device identity fields all come from PhoNetInfo for the given context.
        deviceBean.setUa(PhoNetInfo.getUserAgent(mContext));
        deviceBean.setIp("");
        deviceBean.setDid(PhoNetInfo.getImei(mContext));
        deviceBean.setDpid(PhoNetInfo.getAndroidId(mContext));
        deviceBean.setMake(PhoNetInfo.getManufacturer());
        deviceBean.setMake(PhoNetInfo.getDeviceType());
        deviceBean.setOs("ANDROID");
        deviceBean.setOsv(PhoNetInfo.getOsVersion());
        String carrier = null;
        String operators = PhoNetInfo.getOperators(mContext);
        // Three known operator names map to carrier codes 0, 1 and 2. Any other name, or null,
        // leaves carrier null.
        if ("中国移动".equals(operators)) {
            carrier = String.valueOf(0);
        } else if ("中国联通".equals(operators)) {
            carrier = String.valueOf(1);
        } else if ("中国电信".equals(operators)) {
            carrier = String.valueOf(2);
        }
        deviceBean.setCarrier(carrier);
        deviceBean.setConnectiontype(PhoNetInfo.getIntegerNetworkType(mContext));

        AdRequestBody.DeviceBean.GeoBean geo = new AdRequestBody.DeviceBean.GeoBean();
        Location location = PhoNetInfo.getLocation(mContext);
        // Without a location, the geo object is still attached but has no coordinates.
        if (location != null) {
            geo.setLat(location.getLatitude());
            geo.setLon(location.getLongitude());
        }
        deviceBean.setGeo(geo);
        requestBody.setDevice(deviceBean);
        // Screen width, height and density come from the context's resources, in pixels.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();

        AdRequestBody.ExtBeanX extBeanX = new AdRequestBody.ExtBeanX();
        extBeanX.setMac(PhoNetInfo.getLocalMacAddress(mContext));
        extBeanX.setW(displayMetrics.widthPixels);
        extBeanX.setH(displayMetrics.heightPixels);
        extBeanX.setDensity(displayMetrics.density);
        // Timestamp in epoch milliseconds, taken when the body is built rather than when it is
        // sent.
        extBeanX.setTs(System.currentTimeMillis());
        requestBody.setExt(extBeanX);

        AdRequestBody.AppBean appBean = new AdRequestBody.AppBean();
        appBean.setName("ExampleTV");

        AdRequestBody.AppBean.ExtBeanXXX extBeanXXX = new AdRequestBody.AppBean.ExtBeanXXX();
        extBeanXXX.setSdk("1.0");
        extBeanXXX.setMarket(PhoNetInfo.getMarketId(mContext));
        extBeanXXX.setVideoid(params.videoId);
        extBeanXXX.setAppver(PhoNetInfo.getAppVersion(mContext));
        appBean.setExt(extBeanXXX);
        requestBody.setApp(appBean);

        // Gson serializes the whole nested body. By Gson's default, fields left null are omitted.
        String json = new Gson().toJson(requestBody);
        /*发起网络请求*/
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // Network work runs on the IO scheduler. Both consumers run on the Android main thread, so
        // platformAd and the success and failure calls are written there.
        UrlRetrofit.get().create(UrlRetrofit.UrlRequest.class)
                .post("https://adserver.example/jssdk/ssp/android/getAd.do", body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        platformAd = Ad.parse(s);
                        // Success needs a non-null ad with a non-empty material URL list. Anything
                        // else fails this index.
                        if (platformAd != null && platformAd.getMaterialUrls() != null && platformAd.getMaterialUrls().size() > 0) {
                            onSuccess(PreAd.parse(platformAd), index);
                        } else {
                            onFailed(index);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors end the slot with onFailed for the same index.
                        onFailed(index);
                    }
                });
    }

    /**
     * Walks to the first bid of the first seatbid. A null or empty step throws and is caught,
     * giving null.
     */
    protected static String getAdxFlag(Ad ad) {
        String adxFlag = null;
        try {
            adxFlag = ad.getAdBean().getSeatbid().get(0).getBid().get(0).getExt().getAdxFlag();
        } catch (Exception e) {
            Log.e(TAG, "getAdxFlag is null!");
        }
        return adxFlag;
    }

    /**
     * Same walk as getAdxFlag. Any break in the chain gives null, which onAdClick treats like an
     * empty list.
     */
    protected static List<String> getDeepLink(Ad ad) {
        List<String> deepLink = null;
        try {
            deepLink = ad.getAdBean().getSeatbid().get(0).getBid().get(0).getDeepLink();
        } catch (Exception e) {
            Log.e(TAG, "getDeepLink is null!");
        }
        return deepLink;
    }

    /**
     * Opens the landing URL as a web page through the listener, bypassing the landing-type switch
     * in loadLandUrl.
     */
    protected void loadGdtClickEvent(Ad preAd) {
        openWebpage(preAd.getLandingUrl());
    }
}
