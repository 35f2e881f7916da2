/*
 * Builds an ad request from the stored PlatformAdParams plus device, screen, location and app
 * details, posts it as JSON through Retrofit with RxJava, and turns the reply into callbacks on
 * itself. A parsed Ad goes to onReceiveData. A null parse or a failed request goes to onFinish
 * with an error event. In this class those callbacks do nothing, so subclasses override them to
 * show, time or forward the ad. Callers set the listener and params and then call requestData;
 * destroy drops the context and listener, and after that requestData sends nothing.
 */
package ad.controller;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.bean.AdRequestBody;
import ad.network.UrlRetrofit;
import ad.utils.PhoNetInfo;
import ad.view.AdControllerListener;
import ad.view.AdFinishEvent;

import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 广告控制器
 * 目前的功能:
 * 1. 从中间件拉去广告素材
 * 2. 当中间件拉去广告素材后, 回调调用者
 */
public class AdController implements AdControllerListener<Ad> {
    private static final String TAG = "AdController";

    // 应用上下文对象
    protected Context mCtx;

    /**
     * Receives the callbacks that subclasses pass on. It is raw-typed, and destroy sets it to
     * null, so every use must check it first.
     */
    protected AdControllerListener mExternalControllerListener;

    // 封装了控制广告所需要的参数
    protected PlatformAdParams mPlatformAdParams = new PlatformAdParams();

    /**
     * Holds the last ad received. Subclasses set it in onReceiveData and this class never assigns
     * it, so getAdData returns null until a subclass stores an ad.
     */
    protected Ad mAdData;

    /**
     * Keeps the context for the device lookups in requestData. A null context makes requestData
     * return before anything is sent.
     */
    public AdController(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * set AdControllerListener
     */
    public void setControllerListener(AdControllerListener listener) {
        Log.i(TAG, "[setControllerListener] listener=>" + listener);
        this.mExternalControllerListener = listener;
    }

    /**
     * 设置拉取数据所需要的参数, 封装成PlatformAdParams
     */
    public void setPlatformAdParams(PlatformAdParams params) {
        Log.i(TAG, "[setAdParams] " + params);
        // Replaces the default params object. It must not be null, because requestData reads its
        // fields without a check.
        this.mPlatformAdParams = params;
    }

    /**
     * 发起网络请求，拉取图片素材等
     */
    public void requestData() {
        AdRequestBody body = new AdRequestBody();
        // A random UUID with the hyphens stripped, which gives 32 hex characters. It is used as
        // both the request id and the id of the single imp entry.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Log.i(TAG, "[requestData] uuid=>" + uuid);
        body.setId(uuid);
        // imp
        AdRequestBody.ImpBean impBean = new AdRequestBody.ImpBean();
        impBean.setId(uuid);
        impBean.setAppKey(mPlatformAdParams.appKey);
        impBean.setAdPlacementID(mPlatformAdParams.adPlacementId);
        impBean.setIsSupportDeeplink(mPlatformAdParams.isSupportDeeplink ? 1 : 0);
        AdRequestBody.ImpBean.PropertyBean propertyBean = new AdRequestBody.ImpBean.PropertyBean();
        // The size is sent only when both dimensions are non-zero, so a width of 320 with a height
        // of 0 leaves w and h unset.
        if (mPlatformAdParams.width != 0 && mPlatformAdParams.height != 0) {
            propertyBean.setW(mPlatformAdParams.width);
            propertyBean.setH(mPlatformAdParams.height);
        }
        propertyBean.setHtml5(mPlatformAdParams.html5 ? "1" : "0");
        propertyBean.setAdType(mPlatformAdParams.adType);
        propertyBean.setGdt(mPlatformAdParams.gdt ? "1" : "0");
        impBean.setProperty(propertyBean);
        body.setImp(new ArrayList<>());
        body.getImp().add(impBean);
        // device
        AdRequestBody.DeviceBean deviceBean = new AdRequestBody.DeviceBean();
        // With no context, for example after destroy, the method stops here: nothing is sent and
        // no listener callback fires.
        if (mCtx == null) return;
        deviceBean.setUa(PhoNetInfo.getUserAgent(mCtx));
        deviceBean.setIp("");
        deviceBean.setDid(PhoNetInfo.getImei(mCtx));
        deviceBean.setDpid(PhoNetInfo.getAndroidId(mCtx));
        deviceBean.setMake(PhoNetInfo.getManufacturer());
        // make = deviceType
        deviceBean.setMake(PhoNetInfo.getDeviceType());
        deviceBean.setOs("ANDROID");
        deviceBean.setOsv(PhoNetInfo.getOsVersion());
        // carrier
        String carrier = null;
        String carrierStr = PhoNetInfo.getOperators(mCtx);
        // The three recognised operator names map to codes 0, 1 and 2. Any other name, or null,
        // leaves carrier null.
        if ("中国移动".equals(carrierStr)) {
            carrier = String.valueOf(0);
        } else if ("中国联通".equals(carrierStr)) {
            carrier = String.valueOf(1);
        } else if ("中国电信".equals(carrierStr)) {
            carrier = String.valueOf(2);
        }
        deviceBean.setCarrier(carrier);
        // set connection type
        deviceBean.setConnectiontype(PhoNetInfo.getIntegerNetworkType(mCtx));
        // geo
        AdRequestBody.DeviceBean.GeoBean geoBean = new AdRequestBody.DeviceBean.GeoBean();
        Location loc = PhoNetInfo.getLocation(mCtx);
        // Without a location the geo object is still attached to the device, just with no
        // coordinates set.
        if (loc != null) {
            geoBean.setLat(loc.getLatitude());
            geoBean.setLon(loc.getLongitude());
        }
        deviceBean.setGeo(geoBean);
        body.setDevice(deviceBean);
        // 额外信息
        DisplayMetrics dm = mCtx.getResources().getDisplayMetrics();
        AdRequestBody.ExtBeanX extBeanX = new AdRequestBody.ExtBeanX();
        extBeanX.setMac(PhoNetInfo.getLocalMacAddress(mCtx));
        extBeanX.setW(dm.widthPixels);
        extBeanX.setH(dm.heightPixels);
        extBeanX.setDensity(dm.density);
        body.setExt(extBeanX);
        // app
        AdRequestBody.AppBean appBean = new AdRequestBody.AppBean();
        appBean.setName("Example手机电视");
        AdRequestBody.AppBean.ExtBeanXXX ext = new AdRequestBody.AppBean.ExtBeanXXX();
        ext.setSdk("1.0");
        ext.setMarket(PhoNetInfo.getMarketId(mCtx));
        ext.setVideoid(mPlatformAdParams.videoId);
        ext.setAppver(PhoNetInfo.getAppVersion(mCtx));
        appBean.setExt(ext);
        body.setApp(appBean);

        Gson gson = new Gson();
        String json = gson.toJson(body);
        // Gson serialises the whole body, and with its default settings any field left null is
        // omitted from the JSON.
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json"), json);

        // The post runs on the IO scheduler and its result is delivered on the main thread. This
        // means onReceiveData and onFinish here run on the UI thread and may touch views.
        UrlRetrofit.get()
                .create(UrlRetrofit.UrlRequest.class)
                .post("https://ssp.adserver.example/jssdk/ssp/android/getAd.do", reqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.i(TAG, "[onResponse] in AdController.java, response=>" + response);
                    Ad adData = Ad.parse(response);
                    // A reply that Ad.parse cannot turn into an Ad ends the ad with ERROR_NULL_AD
                    // instead of reaching onReceiveData.
                    if(adData == null){
                        onFinish(AdFinishEvent.ERROR_NULL_AD);
                        Log.i(TAG, "[onResponse] end");
                    } else {
                        onReceiveData(adData);
                        Log.i(TAG, "[onResponse], after call onReceiveData");
                    }
                }, throwable -> {
                    Log.i(TAG, "[parse] error => "+throwable.getMessage());
                    // Transport or request errors end the ad with ERROR_NETWORK.
                    onFinish(AdFinishEvent.ERROR_NETWORK);
                });
    }

    /**
     * 获取广告对象
     */
    public Ad getAdData() {
        return mAdData;
    }

    /**
     * 释放引用，防止内存泄漏
     */
    public void destroy() {
        // Drops the references to the context and the caller. The subscription is not disposed, so
        // a request already in flight still completes and calls back into this object.
        mCtx = null;
        mExternalControllerListener = null;
    }

    @Override
    public void onReceiveData(Ad data) {
        Log.i(TAG, "[onReceiveData]");
    }

    /**
     * Left empty, so a bare AdController ignores material, tick and finish events and subclasses
     * decide what they mean.
     */
    @Override
    public void onReceiveMaterial() {

    }

    @Override
    public void onTick(int secondsUntilFinished) {

    }

    @Override
    public void onFinish(AdFinishEvent description) {

    }
}
