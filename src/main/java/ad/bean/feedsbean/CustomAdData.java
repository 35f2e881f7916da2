/*
 * Turns a configured custom ad into a feed ad item and reports its traffic. The constructor copies
 * the text, image, jump settings and tracking URL lists out of the CustomBean. clickAd and
 * reportAdShown then send each event once to AdManager with the ad id and unit id, and fire the
 * matching tracking URLs through AdUtils.
 */
package ad.bean.feedsbean;

import ad.AdEnvironment;
import ad.common.AdManager;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.utils.Utils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomAdData extends FeedsAdData {
    private int jump_type;
    private int action;
    private String jump_url;//跳转地址
    /**
     * Both URL lists start empty and are filled only in the constructor; for example a bean with
     * two show_urls plus its single show_url yields three entries.
     */
    private List<String> show_urls = new ArrayList<>();//曝光上报地址
    private List<String> click_urls = new ArrayList<>();//点击上报地址。
    private int unitId;

    /**
     * customBean must be non-null, since its getters are called without a check.
     */
    public CustomAdData(AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean, int unitId) {
        mTitle = customBean.getName();
        mContent = customBean.getDescription();
        mImage = customBean.getContent_url();
        this.unitId = unitId;
        jump_type = customBean.getJump_type();
        action = customBean.getAction();
        jump_url = customBean.getJump_url();
        if (!Utils.isCollectionEmpty(customBean.getShow_urls())) {
            show_urls.addAll(customBean.getShow_urls());
        }
        // The single URL is appended after the list entries without any null check.
        show_urls.add(customBean.getShow_url());

        if (!Utils.isCollectionEmpty(customBean.getClick_urls())) {
            click_urls.addAll(customBean.getClick_urls());
        }
        click_urls.add(customBean.getClick_url());
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    @Override
    public void clickAd(View view) {
        // The click action runs on every call, but the AdManager report and the tracking URLs fire
        // only on the first click.
        AdUtils.loadAdClickEvent(this, AdEnvironment.getInstance().getContext());
        if (!hasClicked()) {
            AdManager.get().reportAdEventExplicit(AdManager.StatType.Click, mAdId, unitId);
            AdUtils.reportAdClickEvent(click_urls);
            setReportClickEvent();
        }
    }

    @Override
    public void reportAdShown(View view) {
        // The view is not used here, so the impression is reported once, whether or not a view is
        // given.
        if (!hasShown()) {
            AdManager.get().reportAdEventExplicit(AdManager.StatType.Impression, mAdId, unitId);
            AdUtils.reportAdShowEvent(show_urls);
            setReportShowEvent();
        }
    }
}
