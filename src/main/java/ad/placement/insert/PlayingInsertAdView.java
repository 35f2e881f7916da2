/*
 * Drives a one-shot overlay insert ad on the player page. The "player"/"overlay" configuration is
 * turned into a list of provider-specific insert ads and handed to an AdRequest. A success marks
 * the ad as showing and schedules its automatic close after 30 seconds. The view is the listener
 * for every insert ad it builds: each ad reports itself through onGetInsertAd, which lets
 * closePreInsertAd reach it, and reports its show and close through onShow and onClose. An enable
 * flag lets showPreInsertAd fire once until setPreInsertAdEnable re-arms it, while
 * showPreInsertAdForce ignores the flag.
 */
package ad.placement.insert;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.common.AdViewListener;
import ad.protocol.AdBeanX;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class PlayingInsertAdView extends RelativeLayout implements BaseInsertAd.OnInsertAdListener {
    public final static String TAG = "PlayingInsertAdView";

    private Context mContext;
    private Activity mActivity;
    private AdRequest mPreInsertAdRequest = new AdRequest();
    /**
     * Starts true so the first showPreInsertAd call can request; every request made through either
     * show method clears it.
     */
    private boolean mIsPreInsertAdEnable = true;
    private boolean mIsPlayingAdShow;
    private int mOrientation = 1;
    private BaseInsertAd mBaseInsertAd;
    private AdViewListener mAdViewListener;

    public boolean isPlayingAdShow() {
        return mIsPlayingAdShow;
    }


    public PlayingInsertAdView(Context context) {
        this(context, null);
    }

    public PlayingInsertAdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlayingInsertAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The cast means the view must be created with an Activity context; any other Context
        // throws ClassCastException here.
        mActivity = (Activity) context;
        init();
    }


    private void init() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
    }

    private void closePreInsertAd() {
        if (mBaseInsertAd != null) {
            mBaseInsertAd.closeInsertAd();
        }
        mIsPlayingAdShow = false;
    }

    private void requestPreInsertAd() {
        AdBeanX.ConfigsBean.AdBean ad = AdManager.get().getChildAdBean("player", "overlay");
        if (ad == null) {
            return;
        }
        mPreInsertAdRequest.setAdEvents(fillPreInsertAdEvents(ad));
        // Failure closes the tracked insert ad and clears the showing flag; success goes through
        // postHidePreInsertAd to start the 30 second auto-close.
        mPreInsertAdRequest.setOnFailedListener(() -> closePreInsertAd());
        mPreInsertAdRequest.setOnSucceedListener(() -> postHidePreInsertAd());

        // Closing first hides the previously tracked insert ad, if any, before a new request
        // starts.
        closePreInsertAd(); // Try to close first
        mPreInsertAdRequest.requestFirstAd();
    }

    private ArrayList<AdEvent> fillPreInsertAdEvents(AdBeanX.ConfigsBean.AdBean adBean) {
        ArrayList<AdEvent> list = new ArrayList<>();
        // Ads are added in the order the units appear; null units and units whose provider is not
        // 1, 2 or 4 add nothing, so the list can be empty.
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean : adBean.getUnits()) {
            if (unitsBean == null) {
                continue;
            }
            int adProviderType;
            AdParams params = new AdParams().setUnitsBean(unitsBean).setAdId(adBean.getId()).setPage("player").setType("overlay");

            // Type 2 is a custom ad; only content type 1 is shown as an insert ad
            if (unitsBean.getType() == 2) {
                if (unitsBean.getCustomBean().getContent_type() == 1) {
                    list.add(new CustomInsertAd(unitsBean, mActivity, params, this, this));
                }
                continue;
            }
            // Non-custom units are mapped by provider id: a provider resolving to 2 yields a
            // GDTInsertAd, while one resolving to 3 matches no case and is dropped.
            adProviderType = AdManager.get().getProvider(unitsBean.getProvider_id());
            switch (adProviderType) {
                case 1:
                    list.add(new BaiduInsertAd(mActivity, params, this, this));
                    break;
                case 2:
                    list.add(new GDTInsertAd(mActivity, params, this, this));
                    break;
                case 4:
                    list.add(new PlatformInsertAd(mActivity, params, this, this));
                    break;
            }
        }
        return list;
    }

    /**
     * Requests only while the enable flag is set and the manager allows the placement. The flag is
     * cleared even when requestPreInsertAd returns early for lack of a configuration, so later
     * calls do nothing until setPreInsertAdEnable(true).
     */
    public void showPreInsertAd() {
        if (mIsPreInsertAdEnable) {
            if (AdManager.get().shouldShowAd("player", "overlay")) {
                requestPreInsertAd();
                mIsPreInsertAdEnable = false;
            }
        }
    }

    /**
     * Ignores the enable flag but still clears it, which blocks later non-forced calls.
     */
    public void showPreInsertAdForce() {
        if (AdManager.get().shouldShowAd("player", "overlay")) {
            requestPreInsertAd();
            mIsPreInsertAdEnable = false;
        }
    }

    public void showAd() {
        showPreInsertAd();
    }

    Runnable mRunnableHidePreInsert = new Runnable() {
        @Override
        public void run() {
            closePreInsertAd();
        }
    };

    /**
     * Reached from both the request's success callback and the ad's own onShow, so the pending
     * close is removed before posting to keep a single timer; each call restarts the 30000 ms
     * countdown and notifies the outer listener again.
     */
    private void postHidePreInsertAd() {
        removeCallbacks(mRunnableHidePreInsert);
        postDelayed(mRunnableHidePreInsert, 30000);
        mIsPlayingAdShow = true;
        if (mAdViewListener != null) {
            mAdViewListener.onShow();
        }
    }

    Runnable mRunnableShowPreInsertPortrait = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "mRunnableShowPreInsertPortrait run");

            showPreInsertAd();
        }
    };

    /**
     * Schedules showPreInsertAd 180000 ms (three minutes) later, replacing any pending one; it
     * only requests if the enable flag is still set at that moment.
     */
    public void showPreInsertAdDelay() {
        removeCallbacks(mRunnableShowPreInsertPortrait);
        postDelayed(mRunnableShowPreInsertPortrait, 180000);
    }

    /**
     * Cancels both pending timers so neither runs after the view is discarded; it does not close
     * an ad that is showing.
     */
    public void release() {
        removeCallbacks(mRunnableHidePreInsert);
        removeCallbacks(mRunnableShowPreInsertPortrait);
    }

    public void setPreInsertAdEnable(boolean preInsertAdEnable) {
        mIsPreInsertAdEnable = preInsertAdEnable;
    }

    @Override
    public void onShow() {
        postHidePreInsertAd(); // Start auto hide pre-insert ad
    }

    @Override
    public void onClose() {
        // Clears the showing flag and tells the outer listener; the pending 30 second close is
        // left in place.
        mIsPlayingAdShow = false;
        if (mAdViewListener != null) {
            mAdViewListener.onHide();
        }
    }

    @Override
    public void onGetInsertAd(BaseInsertAd insertAd) {
        // Keeps the insert ad that reported itself most recently; closePreInsertAd acts on this
        // one only.
        mBaseInsertAd = insertAd;
    }

    public void setAdViewListener(AdViewListener adViewListener) {
        mAdViewListener = adViewListener;
    }
}
