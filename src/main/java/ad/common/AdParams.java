/*
 * Carries the settings for one ad slot request: page, type, provider, ad and unit ids, placement,
 * provider key, wait time and the Ad object. It is filled in mostly through setters that return
 * this for chaining, or in bulk from a config unit or an Ad.
 */
package ad.common;

import ad.protocol.AdBeanX;

import com.huanxifin.sdk.rpc.Ad;
import com.huanxifin.sdk.rpc.AdProvider;

public class AdParams {
    protected String mTag;
    protected long mWaitTime;
    protected String mPage;
    protected String mType;
    protected int mProvider;
    protected int mAdId;
    protected int mUnitId;
    protected String mPlacementId;
    protected int mPlacementType;
    private String mProviderKey;
    protected int mProviderId;
    private Ad mAd;

    public String getTag() {
        return mTag;
    }

    public AdParams setTag(String tag) {
        mTag = tag;
        return this;
    }

    public long getWaitTime() {
        return mWaitTime;
    }

    public AdParams setWaitTime(long waitTime) {
        mWaitTime = waitTime;
        return this;
    }

    public String getPage() {
        return mPage;
    }

    public AdParams setPage(String page) {
        mPage = page;
        return this;
    }

    public String getType() {
        return mType;
    }

    public AdParams setType(String type) {
        mType = type;
        return this;
    }

    public int getProvider() {
        return mProvider;
    }

    public AdParams setProvider(int provider) {
        mProvider = provider;
        return this;
    }

    public int getAdId() {
        return mAdId;
    }

    public AdParams setAdId(int adId) {
        mAdId = adId;
        return this;
    }

    public int getUnitId() {
        return mUnitId;
    }

    public AdParams setUnitId(int unitId) {
        mUnitId = unitId;
        return this;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    /**
     * Unlike most setters here, the placement and provider-id setters return void, so a call chain
     * ends at them.
     */
    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

    public int getPlacementType() {
        return mPlacementType;
    }

    public void setPlacementType(int placementType) {
        this.mPlacementType = placementType;
    }

    public int getProviderId() {
        return mProviderId;
    }

    public void setProviderId(int providerId) {
        this.mProviderId = providerId;
    }

    /**
     * Copies the unit's placement type and id, its id as unit id, its name as tag, and its
     * provider id; unitsBean must be non-null.
     */
    public AdParams setUnitsBean(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean) {
        setPlacementType(unitsBean.getPlacement_type());
        setPlacementId(unitsBean.getPlacement_id());
        setUnitId(unitsBean.getId());
        setTag(unitsBean.getName());
        setProviderId(unitsBean.getProvider_id());
        return this;
    }

    public String getProviderKey() {
        return mProviderKey;
    }

    public void setProviderKey(String providerKey) {
        this.mProviderKey = providerKey;
    }

    /**
     * Stores the Ad for AdManager's click, impression and request reports, and replaces any
     * placement id set earlier with the ad's own; both arguments must be non-null.
     */
    public void setAd(Ad ad, AdProvider adProvider) {
        mAd = ad;
        setPlacementId(ad.getPlacementId());
        setProviderKey(adProvider.getClientId());
    }
    public Ad getAd() {
        return mAd;
    }
}
