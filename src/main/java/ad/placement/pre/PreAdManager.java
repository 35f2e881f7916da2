/*
 * Builds and runs the player "loading" pre-roll ad request. requestAd turns each unit of a config
 * AdBean into an AdEvent, hands the list to one AdRequest whose failure callback reaches the
 * AdStateListener, and starts it. The click, show and video lookups later act on whichever event
 * that request currently holds. The listener and context are passed into every ad object created
 * here, so those objects report success, failure and web-view opens to the listener themselves.
 */
package ad.placement.pre;

import ad.bean.VideoAd;
import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.protocol.AdBeanX;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class PreAdManager {
    private AdStateListener mAdStateListener;
    /**
     * One request object is reused by every requestAd call; each call replaces its event list and
     * listeners before starting it again.
     */
    private AdRequest mLoadingAdRequest = new AdRequest(5000L);
    private Context mContext;

    public PreAdManager(AdStateListener adStateListener, Context context) {
        this.mAdStateListener = adStateListener;
        this.mContext = context;
    }

    public void requestAd(final AdBeanX.ConfigsBean.AdBean adBean) {
        mLoadingAdRequest.setAdEvents(fillPlayLoadingAdEvents(adBean));
        mLoadingAdRequest.setOnFailedListener(() -> {
            if (mAdStateListener != null) {
                mAdStateListener.onFail();
            }
        });
        mLoadingAdRequest.setOnSucceedListener(() -> {
        });
        mLoadingAdRequest.requestFirstAd();
    }


    private ArrayList<AdEvent> fillPlayLoadingAdEvents(AdBeanX.ConfigsBean.AdBean adBean) {
        ArrayList<AdEvent> playLoadingAdEvents = new ArrayList<>();
        // The list keeps the order of adBean.getUnits(); null units are skipped, and every other
        // unit's params carry the config id, page "player" and type "loading".
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean : adBean.getUnits()) {
            if (unitsBean == null) {
                continue;
            }
            AdParams params = new AdParams().setUnitsBean(unitsBean).setAdId(adBean.getId()).setPage("player").setType("loading");
            // Units of type 2 take their ad from the unit's custom bean: content_type 2 gives a
            // video ad, 1 a picture ad, and any other value adds nothing; these units never reach
            // the provider switch.
            if (unitsBean.getType() == 2) {
                if (unitsBean.getCustomBean().getContent_type() == 2) {
                    // 视频
                    playLoadingAdEvents.add(new OptionVideoPreAd(unitsBean, params, mAdStateListener, mContext));
                } else if (unitsBean.getCustomBean().getContent_type() == 1) {
                    // 图片
                    playLoadingAdEvents.add(new OptionPicPreAd(unitsBean, params, mAdStateListener, mContext));
                }
                continue;
            }
            // Other units map provider_id to a provider code: 1 and 4 give one ad each, 2 splits
            // on placement_type (2 picks the video class), and any other code adds nothing.
            int provider = AdManager.get().getProvider(unitsBean.getProvider_id());
            switch (provider) {
                case 1:
                    playLoadingAdEvents.add(new BaiduPreAd(params, mAdStateListener, mContext));
                    break;
                case 2:
                    if (unitsBean.getPlacement_type() == 2) {
                        playLoadingAdEvents.add(new GDTVideoPreAd(params, mAdStateListener, mContext));
                    } else {
                        playLoadingAdEvents.add(new GDTPreAd(params, mAdStateListener, mContext));
                    }
                    break;
                case 4:
                    playLoadingAdEvents.add(new PlatformPreAd(params, mAdStateListener, mContext));
                    break;
            }
        }
        return playLoadingAdEvents;
    }

    public void onAdClick(View view) {
        // Acts on the event the request currently holds; when it holds none the click is dropped.
        BasePreAd basePreAd = (BasePreAd) mLoadingAdRequest.getAdEvent();
        if (basePreAd != null) {
            basePreAd.onAdClick(view);
        }
    }

    public void onAdShow(View view) {
        BasePreAd basePreAd = (BasePreAd) mLoadingAdRequest.getAdEvent();
        if (basePreAd != null) {
            basePreAd.onAdShow(view);
        }
    }

    public VideoAd getVideoAd() {
        BasePreAd basePreAd = (BasePreAd) mLoadingAdRequest.getAdEvent();
        if (basePreAd != null && basePreAd instanceof VideoPreAd) {
            return ((VideoPreAd) basePreAd).getVideoAd();
        }
        return null;
    }

    public interface AdStateListener {

        void onSuccess(PreAd preAd);

        void onFail();

        void onOpenWebView(String url);

    }

}
