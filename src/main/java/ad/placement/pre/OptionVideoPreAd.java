/*
 * Video pre-roll from a configured unit, provider code 0, built on VideoPreAd. requestAd converts
 * the unit's custom part into a video ad and passes it to handleVideoAd. The parent then calls
 * onDownloadSuccess with a URL or onDownloadError, and each finishes the slot using the index
 * stored at request time.
 */
package ad.placement.pre;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.utils.Utils;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionVideoPreAd extends VideoPreAd {

    private AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean;


    public OptionVideoPreAd(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, AdParams params, PreAdManager.AdStateListener adStateListener, Context context) {
        super(params, 0, adStateListener, context);
        // unitsBean must be non-null here. A null custom part is allowed and makes requestAd fail.
        this.customBean = unitsBean.getCustomBean();
    }

    @Override
    public void requestAd(final int index) {
        // Stored because the download callbacks receive no index of their own.
        this.index = index;
        AdManager.get().reportAdEventRequest(getAdParams());
        if (customBean != null) {
            mVideoAd = AdUtils.convertCustomBeanToAd(customBean, getAdParams().getAdId(), getAdParams().getUnitId());
            handleVideoAd(mVideoAd);
        } else {
            onFailed(index);
        }
    }

    @Override
    public void onAdClick(View view) {
        if (mVideoAd == null) return;
        super.onAdClick(view);
        // Location type 1 opens the click URL as a web page. Every other value downloads it as an
        // app under the ad's app name.
        if (mVideoAd.locationType == 1) {
            openWebpage(mVideoAd.clickUrl);
        } else {
            downloadApp(mVideoAd.clickUrl, mVideoAd.appName, true);
        }

    }

    @Override
    public void onAdShow(View view) {
        if (customBean != null) {
            AdManager.get().reportAdEventImpression(getAdParams());
            List<String> showUrls = new ArrayList<>();
            if (!Utils.isCollectionEmpty(customBean.getShow_urls())) {
                showUrls.addAll(customBean.getShow_urls());
            }
            showUrls.add(customBean.getShow_url());
            AdUtils.reportAdShowEvent(showUrls);
        }

    }

    @Override
    protected void onDownloadSuccess(String url) {
        PreAd preAd=PreAd.parse(customBean,false);
        // The URL delivered by the download is set on the payload before success is announced.
        preAd.setUrl(url);
        onSuccess(preAd,index);
    }

    @Override
    protected void onDownloadError() {
        onFailed(index);
    }

}
