/*
 * Feed ad from the platform ad server, carrying a landing URL, show and click tracking lists, a
 * type string, deep links and a landing type set by the loader. clickAd runs the click action on
 * every call and reports the click to AdManager and AdUtils once. reportAdShown reports the
 * impression once. getAdNativeType returns the stored type, which stays null until setAdType is
 * called.
 */
package ad.bean.feedsbean;

import ad.AdEnvironment;
import ad.common.AdManager;
import ad.utils.AdUtils;

import android.view.View;

import java.util.List;

public class PlatformAdData extends FeedsAdData {
    private int landingType;
    private String ldp;
    private List<String> pms;
    private List<String> cms;
    private String adType;
    private List<String> deepLink;

    public String getLdp() {
        return ldp;
    }

    public List<String> getPms() {
        return pms;
    }

    public List<String> getCms() {
        return cms;
    }

    public void setLdp(String ldp) {
        this.ldp = ldp;
    }

    public void setPms(List<String> pms) {
        this.pms = pms;
    }

    public void setCms(List<String> cms) {
        this.cms = cms;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    public void setDeepLink(List<String> deepLink) {
        this.deepLink = deepLink;
    }

    public List<String> getDeepLink() {
        return deepLink;
    }

    @Override
    public int getLandingType() {
        return landingType;
    }

    @Override
    public void clickAd(View view) {
        // For the "gdt" type the landing URL is rewritten through AdUtils.inflateUrlWithPosition
        // with the view before the click action uses it. The result replaces ldp, so a later click
        // starts from the rewritten URL. The literal-first equals keeps a null type from throwing.
        if ("gdt".equals(adType)) {
            setLdp(AdUtils.inflateUrlWithPosition(getLdp(), view));
        }
        AdUtils.loadAdClickEvent(this, AdEnvironment.getInstance().getContext());
        if (!hasClicked()) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Click, AdManager.Provider.SSP);
            AdUtils.reportAdClickEvent(this);
            setReportClickEvent();
        }
    }

    @Override
    public void reportAdShown(View view) {
        // No view is needed here, unlike the SDK-backed items; the argument is ignored.
        if (!hasShown()) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Impression, AdManager.Provider.SSP);
            AdUtils.reportAdShowEvent(this);
            setReportShowEvent();
        }
    }

    public void setLandingType(int landingType) {
        this.landingType = landingType;
    }

    @Override
    public String getAdNativeType() {
        return adType;
    }

}
