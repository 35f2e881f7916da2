/*
 * Holds the app's ad configuration in a lazily created singleton. It first loads the JSON that
 * ShareUtils cached, then refreshes it from the network every two minutes on the main looper and
 * saves each fresh copy. Lookup methods scan the configuration's configs and providers lists by
 * page and type strings, ad id or provider code, and return -1 or null when nothing matches or no
 * configuration is loaded. Event reports are resolved to an ad id and unit id, filtered by event
 * type, and passed to the registered AdReportListener, which is their only outlet here.
 */
package ad.common;

import ad.AdEnvironment;
import ad.network.NetworkService;
import ad.network.ParamsBuilder;
import ad.protocol.AdBeanX;
import ad.protocol.AdBeanX.ConfigsBean;
import ad.protocol.AdBeanX.ProvidersBean;
import ad.protocol.PlayAdConfigRequest;
import ad.utils.AdUtils;
import ad.utils.ShareUtils;
import ad.utils.Utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * Page and Type strings are compared with equals against each config's page and type fields by
     * the lookups below.
     */
    public static final class Page {
        public static final String APP = "app";
        public static final String HOME = "home";
        public static final String PLAYER = "player";
        public static final String STREAM = "stream";
    }

    public static final class Type {
        public static final String BANNER = "banner";
        public static final String EXIT = "exit";
        public static final String FEED = "feed";
        public static final String INSTALL = "install";
        public static final String IVA = "iva";
        public static final String LOADING = "loading";
        public static final String OVERLAY = "overlay";
        public static final String OVERLAYBANNER = "overlaybanner";
        public static final String REBOOTLOADING = "rebootloading";
        public static final String VIP_BANNER = "vipbanner";
    }

    /**
     * These codes are compared with ProvidersBean.getProvider(), not with the provider's id;
     * getProvider and getProviderId convert between the two.
     */
    public static final class Provider {
        public static final int CUSTOM = 0;
        public static final int BAIDU = 1;
        public static final int GDT = 2;
        public static final int XUN_FEI= 3;
        public static final int SSP = 4;
        public static final int TUI_A = 5;
        public static final int TT = 6;
        public static final int HDT = 7;
        public static final int MOMO = 8;
        public static final int AIPU = 9;
        public static final int DANG_BEI = 10;
        public static final int SNMI = 12;
        public static final int MI = 13;
        public static final int INMOBI = 14;
        public static final int LUOMI = 15;
    }

    public static final class PlacementType {
        public static final int Boot = 1;
        public static final int Overlay = 2;
        public static final int Feed = 3;
        public static final int Banner = 4;
        public static final int Template = 5;
    }

    /**
     * Event codes for reportAdEventExplicit; codes added to mEventTypeFilter in init are dropped
     * there.
     */
    public static final class StatType {
        public static final int Unknown = 0;
        public static final int Request = 1;
        public static final int Impression = 2;
        public static final int Click = 3;
        public static final int RequestSuccess = 4;
        public static final int RequestFail = 5;
        public static final int Timeout = 6;
        public static final int TimeoutSuccess = 7;//超时后有返回
        public static final int TimeoutFail = 8;//超时后请求失败
        public static final int RequestNext = 9;
        public static final int TimeoutAll = 10;//超时失败
        public static final int ValidSuccess = 11;
        public static final int ValidFail = 12;
    }

    public static final int CUSTOM_TYPE_PIC = 1;
    public static final int CUSTOM_TYPE_VOD = 2;
    public static final int UNITY_TYPE_CUSTOM = 2;

    protected static AdManager mInstance;
    /**
     * The refresh runnable is posted here, so each refresh starts on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds: 2 * 60 * 1000 = 120000, that is two minutes between refreshes.
     */
    public static final int AD_UPDATE_INTERVAL = 2*60*1000;
    /**
     * Null until a cached or fetched configuration exists; the lookups then return -1 or null.
     */
    private AdBeanX mAdInfo;
    private List<Integer> mEventTypeFilter = new ArrayList<>();
    /**
     * getChildAdBean searches this list before it falls back to mAdInfo.
     */
    public List<AdBeanX.ConfigsBean> mChildAdConfigBean;

    /**
     * Created on first call with no locking.
     */
    public static AdManager get() {
        if (mInstance == null) {
            mInstance = new AdManager();
        }
        return mInstance;
    }

    public void init() {
        //获取配置
        mAdInfo = getAdInfo();
        //广告上报过滤事件
        mEventTypeFilter.add(StatType.TimeoutSuccess);//超时后有返回
        mEventTypeFilter.add(StatType.TimeoutFail);//超时后请求失败
        mEventTypeFilter.add(StatType.RequestNext);//请求下一个
        mEventTypeFilter.add(StatType.TimeoutAll);//超时失败

        //轮询获取配置
        startUpdateAdInfo();
    }

    private void startUpdateAdInfo() {
        // Removing the pending run first keeps a repeated start from creating a second polling
        // chain.
        mHandler.removeCallbacks(mUpdateAdRunnable);
        mHandler.post(mUpdateAdRunnable);
    }

    private Runnable mUpdateAdRunnable = new Runnable() {
        @Override
        public void run() {
            //获取配置
            updateAdInfo();
            // The runnable reschedules itself after each attempt, so polling continues whether or
            // not the fetch succeeds.
            mHandler.postDelayed(mUpdateAdRunnable, AD_UPDATE_INTERVAL);
        }
    };

    /**
     * The fetch runs on the io scheduler and its result is delivered on the main thread; on error
     * the message is only logged and the previous configuration stays in use.
     */
    private void updateAdInfo() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        NetworkService.get().create(PlayAdConfigRequest.class)
                .updateAdConfig(paramsBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rspAdUpdate -> {
                    setAdInfo(rspAdUpdate.getData());
                }, e -> {
                    Log.e(TAG, "error: " + e.getMessage());
                });
    }

    public void setAdInfo(AdBeanX adInfo) {
        this.mAdInfo = adInfo;
        // Saving the bean lets the next startup's getAdInfo begin with the latest configuration.
        ShareUtils.saveAdInfoBean(AdEnvironment.getInstance().getContext(), adInfo);
    }

    public AdBeanX getAdInfo() {
        AdBeanX bean = null;
        String beanString = ShareUtils.getAdInfoBean(AdEnvironment.getInstance().getContext());
        try {
            // Any parse error is caught and logged, and null is returned in its place.
            bean = new Gson().fromJson(beanString, AdBeanX.class);
        }catch (Exception e) {
            Log.e(TAG, "getAdInfo Exception : " + e.getMessage());
        }
        return bean;
    }

    public ConfigsBean.AdBean.UnitsBean.IvaBean getIvaBean(int adId) {
        // Searches only the stream page's iva units and returns the first iva bean whose id equals
        // adId.
        List<ConfigsBean.AdBean.UnitsBean> adUnits = getAdUnits(Page.STREAM, Type.IVA);
        if (!Utils.isCollectionEmpty(adUnits)) {
            for (ConfigsBean.AdBean.UnitsBean unitsBean : adUnits) {
                if (unitsBean.getIva() != null && unitsBean.getIva().getId() == adId) {
                    return unitsBean.getIva();
                }
            }
        }
        return null;
    }

    /**
     * Maps a provider id from the configuration to its provider code; for example, an entry with
     * id 21 and provider 4 turns 21 into 4, and an unknown id gives -1.
     */
    public int getProvider(int providerId) {
        if (mAdInfo != null && !Utils.isCollectionEmpty(mAdInfo.getProviders())) {
            for (ProvidersBean provider : mAdInfo.getProviders()) {
                if (provider.getId() ==  providerId) {
                    return provider.getProvider();
                }
            }
        }
        return -1;
    }

    /**
     * The reverse of getProvider: the first entry whose code matches gives its id, otherwise -1.
     */
    public int getProviderId(int provider) {
        if (mAdInfo != null && !Utils.isCollectionEmpty(mAdInfo.getProviders())) {
            for (ProvidersBean p : mAdInfo.getProviders()) {
                if (provider ==  p.getProvider()) {
                    return p.getId();
                }
            }
        }
        return -1;
    }

    public int getAdId(String page, String type) {
        // When mAdInfo or a field it reaches is null, the resulting exception is caught here and
        // -1 is returned.
        try {
            for (ConfigsBean configBean : mAdInfo.getConfigs()) {
                if(configBean.getPage().equals(page) && configBean.getType().equals(type)) {
                    return configBean.getAd().getId();
                }
            }
        }catch (Exception e) {
            Log.i(TAG, "getAdId, e = " + e.getMessage());
        }
        return -1;
    }

    public List<ConfigsBean.AdBean.UnitsBean> getAdUnits(int adId) {
        try {
            for (ConfigsBean configBean : mAdInfo.getConfigs()) {
                // Returns the units of the first config whose ad id matches; a null config list or
                // ad ends in the catch and gives null.
                if(adId == configBean.getAd().getId()) {
                    Log.i(TAG, "getAdUnits! configAdName = " + configBean.getAd().getName());
                    return configBean.getAd().getUnits();
                }
            }
        }catch (Exception e) {
            Log.i(TAG, "getAdUnits, e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Same as the id-based overload, but the config is chosen by page and type.
     */
    public List<ConfigsBean.AdBean.UnitsBean> getAdUnits(String page, String type) {
        try {
            for (ConfigsBean configBean : mAdInfo.getConfigs()) {
                if(configBean.getPage().equals(page) && configBean.getType().equals(type)) {
                    Log.i(TAG, "getAdUnits! configAdName = " + configBean.getAd().getName());
                    return configBean.getAd().getUnits();
                }
            }
        }catch (Exception e) {
            Log.i(TAG, "getAdUnits, e = " + e.getMessage());
        }
        return null;
    }

    public ConfigsBean.AdBean getChildAdBean(String page, String type) {
        try {
            // If mChildAdConfigBean is null, or no child config matches with a non-empty unit
            // list, the catch or the loop exit leads to getAdBean on the main configuration.
            for (ConfigsBean configBean : mChildAdConfigBean) {
                if(configBean.getPage().equals(page) && configBean.getType().equals(type)) {
                    if (configBean.getAd() != null && !Utils.isCollectionEmpty(configBean.getAd().getUnits())) {
                        Log.i(TAG, "getAdUnits! configAdName = " + configBean.getAd().getName());
                        return configBean.getAd();
                    }
                }
            }
        }catch (Exception e) {
            Log.i(TAG, "getAdUnits, e = " + e.getMessage());
        }
        return getAdBean(page, type);
    }

    public ConfigsBean.AdBean getAdBean(String page, String type) {
        try {
            for (ConfigsBean configBean : mAdInfo.getConfigs()) {
                if(configBean.getPage().equals(page) && configBean.getType().equals(type)) {
                    // A matching config with no ad or no units is skipped, so the search goes on
                    // to later configs.
                    if (configBean.getAd() != null && !Utils.isCollectionEmpty(configBean.getAd().getUnits())) {
                        Log.i(TAG, "getAdUnits! configAdName = " + configBean.getAd().getName());
                        return configBean.getAd();
                    }
                }
            }
        }catch (Exception e) {
            Log.i(TAG, "getAdUnits, e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Returns the whole config, with page and type, for the first entry whose ad id matches.
     */
    public ConfigsBean getConfigBean(int adId) {
        try {
            for (ConfigsBean configBean : mAdInfo.getConfigs()) {
                if(configBean.getAd().getId() == adId) {
                    return configBean;
                }
            }
        }catch (Exception e) {
            Log.i(TAG, "getConfigBean, e = " + e.getMessage());
        }
        return null;
    }

    public String getAdKey(int providerId) {
        if (mAdInfo != null) {
            List<ProvidersBean> providers = mAdInfo.getProviders();
            if (Utils.isCollectionEmpty(providers)) {
                return null;
            }
            for (ProvidersBean provider : providers) {
                if (providerId == provider.getId()) {
                    // The SSP provider is identified by looking up the id currently mapped to the
                    // SSP code; that provider returns its app key and every other provider returns
                    // its app id.
                    boolean ssp = providerId == getProviderId(Provider.SSP);
                    return ssp ? provider.getApp_key() : provider.getApp_id();
                }
            }
        }
        return null;
    }

    /**
     * Unlike getAdKey, this always returns the app id, whatever the provider.
     */
    public String getAppId(int providerId) {
        if (mAdInfo != null) {
            List<ProvidersBean> providers = mAdInfo.getProviders();
            if (Utils.isCollectionEmpty(providers)) {
                return null;
            }
            for (ProvidersBean provider : providers) {
                if (providerId == provider.getId()) {
                    return provider.getApp_id();
                }
            }
        }
        return null;
    }

    public String getAppKey(int providerId) {
        if (mAdInfo != null) {
            List<ProvidersBean> providers = mAdInfo.getProviders();
            if (Utils.isCollectionEmpty(providers)) {
                return null;
            }
            for (ProvidersBean provider : providers) {
                if (providerId == provider.getId()) {
                    return provider.getApp_key();
                }
            }
        }
        return null;
    }

    /**
     * Example: page "home", type "banner" and provider 0 give "home_banner_custom"; codes without
     * a case in getProviderName give "unknown" as the last part.
     */
    public String getAdIdentity(String page, String type, int provider) {
        return page + "_" + type + "_" + getProviderName(provider);
    }

    public void reportAdEvent(String page, String type, int eventType, int provider) {
        Log.i(TAG, "reportAdEvent page = " + page + ", type = " + type + ", eventType = " + eventType + ", provider = " + provider);
        // Ad id and units are both resolved from page and type, so both come from the first
        // matching config.
        report(eventType, provider, getAdId(page, type), getAdUnits(page, type));
    }

    public void reportAdEvent(int adId, int eventType, int provider) {
        Log.i(TAG, "reportAdEvent adId = " + adId + ", eventType = " + eventType + ", provider = " + provider);
        report(eventType, provider, adId, getAdUnits(adId));
    }

    /**
     * Finds the unit served by this provider: the provider code becomes a provider id, then the
     * first unit with that provider_id supplies the unit id. Example: provider code 2 maps to id
     * 21, and the unit with provider_id 21 and id 305 gives reportAdEventExplicit(eventType, adId,
     * 305).
     */
    private void report(int eventType, int provider, int adId, List<AdBeanX.ConfigsBean.AdBean.UnitsBean> unitsBeans) {
        if (Utils.isCollectionEmpty(unitsBeans)) {
            return;
        }
        int unitId = -1;
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean  unitsBean : unitsBeans) {
            if (getProviderId(provider) == unitsBean.getProvider_id()) {
                unitId = unitsBean.getId();
                break;
            }
        }
        // No unit for this provider, including the case where getProviderId returned -1 and no
        // unit has provider_id -1, means nothing is reported.
        if (unitId == -1) {
            return;
        }
        reportAdEventExplicit(eventType, adId, unitId);
    }

    public void reportAdEventExplicit(int eventType, int adId, int unitId) {
        // Drops TimeoutSuccess, TimeoutFail, RequestNext and TimeoutAll once init has run.
        if (mEventTypeFilter.contains(eventType)) {
            return;
        }
        ParamsBuilder builder = new ParamsBuilder();
        builder.add("ad_id", adId);
        builder.add("unit_id", unitId);
        builder.add("type", eventType);
        // Without a listener the event goes nowhere.
        if (mAdReportListener != null) {
            mAdReportListener.report(eventType, adId, unitId);
        }
    }

    /**
     * These three pass on the Ad stored by AdParams.setAd; a null params object is ignored.
     */
    public void reportAdEventClick(AdParams adParams) {
        if (adParams == null) return;
        AdUtils.reportAdClickEvent(adParams.getAd());
    }

    public void reportAdEventImpression(AdParams adParams) {
        if (adParams == null) return;
        AdUtils.reportAdShowEvent(adParams.getAd());
    }

    public void reportAdEventRequest(AdParams adParams) {
        if (adParams == null) return;
        AdUtils.reportAdRequest(adParams.getAd());
    }

    /**
     * Names that make up the last part of getAdIdentity.
     */
    private String getProviderName(int provider) {
        if (provider == Provider.CUSTOM) {
            return "custom";
        } else if (provider == Provider.BAIDU) {
            return "baidu";
        } else if (provider == Provider.GDT) {
            return "gdt";
        } else if (provider == Provider.XUN_FEI) {
            return "xunfei";
        } else if (provider == Provider.SSP) {
            return "ssp";
        } else if (provider == Provider.TUI_A) {
            return "tuia";
        } else if (provider == Provider.TT) {
            return "toutiao";
        } else if (provider == Provider.SNMI) {
            return "snmi";
        } else if (provider == Provider.MI) {
            return "mi";
        } else if (provider == Provider.INMOBI) {
            return "inmobi";
        }
        return "unknown";
    }

    public boolean shouldShowAd(String page, String type) {
        return true;
    }

    /**
     * Receives every unfiltered event with its resolved ad and unit ids.
     */
    public interface AdReportListener {
        void report(int eventType, int adId, int unitId);
    }

    public AdReportListener mAdReportListener;

    public void setAdReportListener(AdReportListener adReportListener) {
        mAdReportListener = adReportListener;
    }
}
