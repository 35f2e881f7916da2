/*
 * Hosts a player-page banner that refreshes itself on a timer driven by the view's message queue.
 * On each tick, refreshAdRunnable asks AdManager whether the "player"/"banner" slot should show.
 * If so, fillPlayBannerAdEvents builds one AdEvent per configured unit and hands the list to an
 * AdRequest, which starts with the first; the event that succeeds calls back onGetView and onShow
 * on this view. The runnable reschedules itself every AD_SWITCH_INTERVAL milliseconds, and
 * onStart, onStop and onDestroy post or remove it to follow the host's lifecycle.
 */
package ad.placement.portraitbanner;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.protocol.AdBeanX;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class PortraitBannerAdView extends FrameLayout implements BasePortraitBannerAd.OnBannerAdListener {
    private static final String TAG = "LehooAdBannerView";
    private Context mContext;

    /**
     * Static, so an interval taken from config by one instance applies to every instance; it
     * starts at 10000 ms.
     */
    private static long AD_SWITCH_INTERVAL = 10000;

    public PortraitBannerAdView(Context context) {
        super(context);
        this.mContext = context;
    }

    public PortraitBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


    public void init() {
        // The view stays hidden until an event calls onShow; removing callbacks before posting
        // keeps repeated init calls from stacking refreshes.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        removeCallbacks(refreshAdRunnable);
        post(refreshAdRunnable);
        setVisibility(GONE);
    }

    public PortraitBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private AdRequest mAdRequest = new AdRequest();

    private Runnable refreshAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (AdManager.get().shouldShowAd("player", "banner")) {
                AdBeanX.ConfigsBean.AdBean adBean = AdManager.get().getChildAdBean("player", "banner");
                if (adBean != null) {
                    // A refresh_interval of zero or less keeps the previous interval; otherwise
                    // seconds become milliseconds, e.g. 15 becomes 15000.
                    if (adBean.getRefresh_interval() > 0) {
                        AD_SWITCH_INTERVAL = adBean.getRefresh_interval() * 1000;
                    }
                    // The event list is rebuilt on every tick, so config changes take effect on
                    // the next refresh.
                    mAdRequest.setAdEvents(fillPlayBannerAdEvents(adBean));
                    mAdRequest.requestFirstAd();
                }
            } else {
                // When the slot is turned off the view hides, but the timer keeps running, so the
                // banner can come back on a later tick.
                setVisibility(GONE);
            }
            // Rescheduling happens on every branch, including when adBean is null.
            postDelayed(refreshAdRunnable, AD_SWITCH_INTERVAL);
        }
    };

    /**
     * 视频播放页
     */
    private ArrayList<AdEvent> fillPlayBannerAdEvents(AdBeanX.ConfigsBean.AdBean adBean) {
        ArrayList<AdEvent> adEvents = new ArrayList<>();
        AdParams mAdParams;
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean child : adBean.getUnits()) {
            if (child == null) continue;
            mAdParams = new AdParams()
                    .setUnitsBean(child)
                    .setPage("player")
                    .setType("banner")
                    .setAdId(adBean.getId());
            // Type 2 units become CustomPortraitBannerAd only when content_type is 1. Other units
            // are matched on the provider code AdManager returns, and codes other than 1, 2, 4 and
            // 6 add nothing.
            if (child.getType() == 2) {
                if (child.getCustomBean().getContent_type() == 1) {
                    adEvents.add(new CustomPortraitBannerAd(child, mContext, mAdParams, this));
                }
            } else {
                //第三方
                switch (AdManager.get().getProvider(child.getProvider_id())) {
                    case 2:
                        adEvents.add(new GDTPortraitBannerAd(mContext, mAdParams, this));
                        break;
                    case 1:
                        adEvents.add(new BaiduPortraitBannerAd(mContext, mAdParams, this));
                        break;
                    case 4:
                        adEvents.add(new PlatformPortraitBannerAd(mContext, mAdParams, this));
                        break;
                    case 6:
                        adEvents.add(new TTPortraitBannerAd(mContext, mAdParams, this));
                        break;
                }
            }
        }
        return adEvents;
    }

    @Override
    public void onShow() {
        // The optional listener is told before the container itself turns visible; nothing in this
        // class reports false through onVisible.
        if (mOnViewListener != null) {
            mOnViewListener.onVisible(true);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onGetView(View view) {
        // Each new ad view replaces whatever the container held before.
        removeAllViews();
        addView(view);
    }

    public void showBannerAd(View view) {

    }


    public void onStart() {
        // Runs a refresh immediately instead of waiting a full interval.
        removeCallbacks(refreshAdRunnable);
        post(refreshAdRunnable);
    }

    public void onStop() {
        removeCallbacks(refreshAdRunnable);
    }

    public void onDestroy() {
        removeCallbacks(refreshAdRunnable);
        refreshAdRunnable = null;
    }

    private OnViewListener mOnViewListener;

    public interface OnViewListener {
        void onVisible(boolean isShow);
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        mOnViewListener = onViewListener;
    }

}
