/*
 * Carries the result of a feed ad load, with one slot per ad source: a generic Ad, a list of
 * native ad refs, a configured custom ad with its unit id, a TTFeedAd and a template express view.
 * Callers fill whichever slots apply through the setters, then ask hasAd whether anything arrived.
 * Nothing here stops several slots from being set at once.
 */
package ad.bean;

import ad.protocol.AdBeanX;
import ad.utils.Utils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public class FeedsAdDataBean {
    private Ad informationStreamAdBean;
    private List<NativeADDataRef> mGDTNativeList;
    private AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean;
    private TTFeedAd mTTFeedAd;//穿山甲
    private NativeExpressADView mNativeExpressADView;//广点通模板
    private int unitId;
    public Ad getInformationStreamAdBean() {
        return informationStreamAdBean;
    }

    public void setInformationStreamAdBean(Ad informationStreamAdBean) {
        this.informationStreamAdBean = informationStreamAdBean;
    }

    public List<NativeADDataRef> getGDTNativeList() {
        return mGDTNativeList;
    }

    public void setGDTNativeList(List<NativeADDataRef> GDTNativeList) {
        mGDTNativeList = GDTNativeList;
    }

    public AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean getCustomBean() {
        return customBean;
    }

    /**
     * The unit id is stored only by this setter, so getUnitId returns 0 until a custom ad has been
     * set.
     */
    public void setCustomBean(AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean, int unitId) {
        this.customBean = customBean;
        this.unitId = unitId;
    }

    public TTFeedAd getTTFeedAd() {
        return mTTFeedAd;
    }

    public void setTTFeedAd(TTFeedAd TTFeedAd) {
        mTTFeedAd = TTFeedAd;
    }

    public NativeExpressADView getNativeExpressADView() {
        return mNativeExpressADView;
    }

    public void setNativeExpressADView(NativeExpressADView nativeExpressADView) {
        mNativeExpressADView = nativeExpressADView;
    }


    public int getUnitId() {
        return unitId;
    }

    /**
     * True when any one slot holds an ad; the native list counts only when Utils.isCollectionEmpty
     * reports it as non-empty.
     */
    public boolean hasAd() {
        return !Utils.isCollectionEmpty(mGDTNativeList)
                || informationStreamAdBean != null
                || customBean != null
                || mTTFeedAd != null
                || mNativeExpressADView != null;
    }

}
