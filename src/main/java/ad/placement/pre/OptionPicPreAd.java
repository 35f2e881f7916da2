/*
 * Serves a picture pre-roll built from a configured unit instead of a network fetch, under
 * provider code 0. requestAd succeeds at once when the unit has a content URL. A click rebuilds a
 * bid-shaped Ad from the unit so the base landing logic and click-URL reporting can use it. A show
 * reports the combined show URLs. All three paths read the same unit passed to the constructor.
 */
package ad.placement.pre;

import ad.bean.Ad;
import ad.bean.AdBean;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.utils.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionPicPreAd extends BasePreAd {

    /**
     * May be null for click and show, which check it. requestAd dereferences it directly, so it
     * must be non-null there.
     */
    private AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean;

    public OptionPicPreAd(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, AdParams params, PreAdManager.AdStateListener adStateListener, Context context) {
        super(params, 0, adStateListener, context);
        this.unitsBean = unitsBean;
    }

    @Override
    public void onAdClick(View view) {
        // The Ad is rebuilt on every click. A null result means the unit or its custom part is
        // missing, and the click is then ignored with no report at all.
        Ad preAd = convertUnitBeanToAd(unitsBean);
        if (preAd != null) {
            AdManager.get().reportAdEventClick(getAdParams());
            // Third-party click URLs are pinged only when the list is non-empty. The internal
            // click report above fires for every built Ad.
            if (preAd.getClickUrls() != null && preAd.getClickUrls().size() > 0) {
                AdUtils.reportAdClickEvent(preAd);
            }
            loadLandUrl(preAd);
        }
    }



    @Override
    public void onAdShow(View view) {
        if (unitsBean != null && unitsBean.getCustomBean() != null) {
            AdManager.get().reportAdEventImpression(getAdParams());
            // The single show_url is appended after the list, so the reported list always has at
            // least one entry, even when show_urls is null or empty.
            List<String> showUrls = new ArrayList<>();
            if (!Utils.isCollectionEmpty(unitsBean.getCustomBean().getShow_urls())) {
                showUrls.addAll(unitsBean.getCustomBean().getShow_urls());
            }
            showUrls.add(unitsBean.getCustomBean().getShow_url());
            AdUtils.reportAdShowEvent(showUrls);
        }

    }

    @Override
    public void requestAd(int index) {
        AdManager.get().reportAdEventRequest(getAdParams());
        AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean = unitsBean.getCustomBean();
        // A missing custom part or an empty content URL fails the slot. Otherwise success is
        // reported synchronously within this call, with no download step.
        if (customBean == null || TextUtils.isEmpty(customBean.getContent_url())) {
            onFailed(index);
        } else {
            onSuccess(PreAd.parse(customBean, true), index);
        }
    }

    /**
     * Wraps the unit in the nested AdBean shape that Ad reads: one seatbid holding one bid. The
     * bid's ext carries the content URL as the only picture, the description as the only content
     * line, the jump URL and jump type as landing data, and the show and click URL lists. For
     * example, show_urls [a, b] plus show_url c gives pm [a, b, c], and cm is built the same way.
     * Returns null when the unit or its custom part is null.
     */
    private Ad convertUnitBeanToAd(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean) {
        Ad preAd = null;
        if (unitsBean != null && unitsBean.getCustomBean() != null) {
            AdBean adBean = new AdBean();

            AdBean.SeatbidBean seatbidBean = new AdBean.SeatbidBean();
            AdBean.SeatbidBean.BidBean bidBean = new AdBean.SeatbidBean.BidBean();
            AdBean.SeatbidBean.BidBean.ExtBean extBean = new AdBean.SeatbidBean.BidBean.ExtBean();

            ArrayList<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(unitsBean.getCustomBean().getContent_url());
            extBean.setPics(imgUrlList);

            ArrayList<String> descriptionList = new ArrayList<>();
            descriptionList.add(unitsBean.getCustomBean().getDescription());
            extBean.setContent(descriptionList);

            extBean.setLdp(unitsBean.getCustomBean().getJump_url());
            extBean.setLandingShowType(unitsBean.getCustomBean().getJump_type());

            ArrayList<String> showUrls = new ArrayList<>();
            if (!Utils.isCollectionEmpty(unitsBean.getCustomBean().getShow_urls())){
                showUrls.addAll(unitsBean.getCustomBean().getShow_urls());
            }
            showUrls.add(unitsBean.getCustomBean().getShow_url());
            extBean.setPm(showUrls);

            ArrayList<String> clickUrls = new ArrayList<>();
            if (!Utils.isCollectionEmpty(unitsBean.getCustomBean().getClick_urls())){
                clickUrls.addAll(unitsBean.getCustomBean().getClick_urls());
            }
            clickUrls.add(unitsBean.getCustomBean().getClick_url());
            extBean.setCm(clickUrls);

            bidBean.setExt(extBean);

            List<AdBean.SeatbidBean.BidBean> list = new ArrayList<>();
            list.add(bidBean);
            seatbidBean.setBid(list);

            List<AdBean.SeatbidBean> seatbidList = new ArrayList<>();
            seatbidList.add(seatbidBean);
            adBean.setSeatbid(seatbidList);

            preAd = new Ad(adBean);
            // Duration is set on the Ad itself rather than inside the bean.
            preAd.setDuration(unitsBean.getCustomBean().getDuration());
        }

        return preAd;
    }
}
