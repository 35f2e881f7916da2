/*
 * Base for one ad request: it keeps the request settings in an AdParams and hands results to an
 * AdRequestInterface. Subclasses implement requestAd, check isValid, then call onSucceed or
 * onFailed with the providerSize they were given. A failure both notifies the interface and asks
 * it to request the next ad. Constructors build the AdParams with chained setters. The getters
 * fall back to an empty string or 0 if setAdParams has put null in place of the params.
 */
package ad.common;

public abstract class AdEvent {

    /**
     * Optional: without it, isValid returns false and the success and failure callbacks do
     * nothing.
     */
    protected AdRequestInterface mAdRequestInterface;
    private AdParams mAdParams;


    public AdParams getAdParams() {
        return mAdParams;
    }

    public void setAdParams(AdParams adParams) {
        mAdParams = adParams;
    }

    public AdEvent() {
        mAdParams = new AdParams();
    }

    /**
     * Each overload sets only the fields it takes; the rest keep whatever defaults AdParams gives
     * them.
     */
    public AdEvent(String tag) {
        mAdParams = new AdParams().setTag(tag);
    }

    public AdEvent(String tag, long waitTime) {
        mAdParams = new AdParams().setTag(tag).setWaitTime(waitTime);
    }

    public AdEvent(String tag, String page, String type, int provider) {
        mAdParams = new AdParams().setTag(tag).setPage(page).setType(type).setProvider(provider);
    }

    public AdEvent(String tag, String page, String type, int provider, long waitTime) {
        mAdParams = new AdParams().setTag(tag).setPage(page).setType(type).setProvider(provider).setWaitTime(waitTime);
    }

    public AdEvent(String tag, String page, String type, int provider, int adId, long waitTime) {
        mAdParams = new AdParams().setTag(tag).setPage(page).setType(type).setProvider(provider).setWaitTime(waitTime).setAdId(adId);
    }

    public AdEvent(String tag, String page, String type, int provider, int adId, int unitId, long waitTime) {
        mAdParams = new AdParams().setTag(tag).setPage(page).setType(type).setProvider(provider).setWaitTime(waitTime).setAdId(adId).setUnitId(unitId);
    }

    /**
     * providerSize is not read in this class; it is passed unchanged to isValid, onSucceed and
     * onFailed.
     */
    public abstract void requestAd(int providerSize);

    public String getPage() {
        return mAdParams != null ? mAdParams.getPage() : "";
    }

    public String getType() {
        return mAdParams != null ? mAdParams.getType() : "";
    }

    public String getTag() {
        return mAdParams != null ? mAdParams.getTag() : "";
    }

    public int getProvider() {
        return mAdParams != null ? mAdParams.getProvider() : 0;
    }

    public int getAdId() {
        return mAdParams != null ? mAdParams.getAdId() : 0;
    }

    public int getUnitId() {
        return mAdParams != null ? mAdParams.getUnitId() : 0;
    }

    public void setAdRequestInterface(AdRequestInterface adRequestInterface) {
        mAdRequestInterface = adRequestInterface;
    }

    protected boolean isValid(int providerSize) {
        return mAdRequestInterface != null && mAdRequestInterface.isValid(providerSize);
    }

    protected void onSucceed(int providerSize) {
        if (mAdRequestInterface != null) {
            mAdRequestInterface.onSucceed(providerSize);
        }
    }

    /**
     * The order is kept: the failure is recorded on the interface before requestNextAd is asked
     * for the next ad.
     */
    protected void onFailed(int providerSize) {
        if (mAdRequestInterface != null) {
            mAdRequestInterface.onFail(providerSize);
            mAdRequestInterface.requestNextAd(providerSize);
        }
    }

    /**
     * Returns 0 when no params are set.
     */
    public long getWaitTime() {
        return mAdParams != null ? mAdParams.getWaitTime() : 0;
    }
}
