/*
 * Runs a waterfall of AdEvent requests, trying one at a time in list order until one succeeds, the
 * list runs out or the overall time expires. Each AdEvent gets this object as its callback
 * together with the index it was started at; only callbacks carrying the current index count, so
 * late answers from skipped events are reported but change nothing. Two main-looper timers drive
 * the run: a per-event wait that moves on to the next event and an overall timeout that ends the
 * run with failure. Set the events and listeners before calling requestFirstAd.
 */
package ad.common;

import ad.utils.Utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class AdRequest implements AdRequestInterface {
    public static final String TAG = "AdRequest";
    private ArrayList<AdEvent> mAdEvents;
    private long mTimeOut;
    /**
     * -1 means not started; requestNextAd increments before use, so the first event is index 0.
     */
    private int mIndex = -1;
    /**
     * Static, so every instance posts to one main-looper handler; removeCallbacks still removes
     * only this instance's runnables.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    private OnFailedListener mOnFailedListener;
    private OnSucceedListener mOnSucceedListener;
    private AdEvent mAdEvent;

    public AdRequest(long timeOut) {
        setTimeOut(timeOut);
    }

    public AdRequest() {
    }

    public void setAdEvents(ArrayList<AdEvent> adEvents) {
        this.mAdEvents = adEvents;
        Log.i("zym", "setAdEvents mAdEvents size = " + adEvents.size());
        mIndex = -1;
        if (!Utils.isCollectionEmpty(mAdEvents)) {
            for (AdEvent adEvent:mAdEvents) {
                adEvent.setAdRequestInterface(this);
            }
        }
    }

    public void setTimeOut(long timeOut) {
        mTimeOut = timeOut;
    }

    public void requestFirstAd() {
        Log.i(TAG, "----- Ad request start ----- ");
        mIndex = -1;
        // A timeout of zero or less means no overall limit.
        if (mTimeOut > 0) {
            mHandler.removeCallbacks(mRequestTimeOutRunnable);
            mHandler.postDelayed(mRequestTimeOutRunnable, mTimeOut);
        }
        requestNextAd();
    }

    /**
     * The current event's wait has expired: report Timeout and move on; that event's later answer
     * fails isValid.
     */
    private Runnable mAdEventTimeOutRunnable = () -> {
        Log.i(TAG, "adevent  time out");
        ReportAdEvent(AdManager.StatType.Timeout);
        requestNextAd();
    };

    private Runnable mRequestTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "request time out");
            mHandler.removeCallbacks(mAdEventTimeOutRunnable);
            // Pushing the index past every real value makes noNext true and isValid false, so no
            // later callback can succeed or advance the run.
            mIndex = Integer.MAX_VALUE;
            ReportAdEvent(AdManager.StatType.TimeoutAll);
            if (mOnFailedListener != null) {
                mOnFailedListener.onFailed();
            }
        }
    };

    @Override
    public void requestNextAd(int index) {
        // Only the event currently being tried may ask to skip ahead.
        if (!isValid(index)) {
            Log.i(TAG, "requestNextAd: invalid ");
            return;
        }
        requestNextAd();
    }

    private void requestNextAd() {
        if (noNext()) {
            // The list is exhausted: cancel both timeouts and report failure.
            mHandler.removeCallbacks(mAdEventTimeOutRunnable);
            mHandler.removeCallbacks(mRequestTimeOutRunnable);
            if(mOnFailedListener!=null) {
                mOnFailedListener.onFailed();
            }
            return;
        }
        // Sent before the index moves, so it is attributed to the event being left; AdManager
        // filters this type out.
        ReportAdEvent(AdManager.StatType.RequestNext);
        mIndex++;
        mAdEvent = mAdEvents.get(mIndex);
        Log.d(TAG, "requestNextAd: " + mAdEvent.getTag());
        AdRequestTimeManager.getInstance().startRequest(AdManager.get().getAdIdentity(mAdEvent.getPage(), mAdEvent.getType(), mAdEvent.getProvider()));
        mHandler.removeCallbacks(mAdEventTimeOutRunnable);
        // An event without its own wait time depends on its own callback or on the overall
        // timeout.
        if (mAdEvent.getWaitTime() > 0) {
            mHandler.postDelayed(mAdEventTimeOutRunnable, mAdEvent.getWaitTime());
        }
        mAdEvent.requestAd(mIndex);
    }

    public boolean noNext() {
        // Example with three events: once index 2 has been tried, 2 >= 2 and the run is over.
        boolean isNoNet = Utils.isCollectionEmpty(mAdEvents) || mIndex >= mAdEvents.size()-1;
        Log.i(TAG,"noNext " + isNoNet);
        return isNoNet;
    }

    public void setOnFailedListener(OnFailedListener onFailedListener) {
        mOnFailedListener = onFailedListener;
    }

    public void setOnSucceedListener(OnSucceedListener onSucceedListener) {
        mOnSucceedListener = onSucceedListener;
    }

    @Override
    public boolean isValid(int index) {
        return mIndex == index;
    }

    @Override
    public void onSucceed(int index) {
        // Response timing is recorded for the event at index, even when that event is stale.
        AdRequestTimeManager.getInstance().getResponse(AdManager.get().getAdIdentity(mAdEvents.get(index).getPage(), mAdEvents.get(index).getType(), mAdEvents.get(index).getProvider()));
        ReportAdEvent(AdManager.StatType.RequestSuccess);
        if (isValid(index)) {
            ReportAdEvent(AdManager.StatType.ValidSuccess);
            Log.i(TAG, "onSucceed: valid - " + mAdEvents.get(index).getTag());
            mHandler.removeCallbacks(mAdEventTimeOutRunnable);
            mHandler.removeCallbacks(mRequestTimeOutRunnable);
            if (mOnSucceedListener != null) {
                mOnSucceedListener.onSucceed();
            }
        } else {
            Log.i(TAG, "onSucceed: invalid");
            // ReportAdEvent reports against mAdEvent, the current event, not the one at index.
            ReportAdEvent(AdManager.StatType.TimeoutSuccess);
        }
    }

    @Override
    public void onFail(int index) {
        // A failure only reports; moving on is left to requestNextAd(index) or to the per-event
        // timeout.
        ReportAdEvent(AdManager.StatType.RequestFail);
        if (isValid(index)) {
            ReportAdEvent(AdManager.StatType.ValidFail);
        } else {
            ReportAdEvent(AdManager.StatType.TimeoutFail);
        }
    }

    public boolean isEmpty() {
        return Utils.isCollectionEmpty(mAdEvents);
    }

    public interface OnFailedListener {
        void onFailed();
    }

    public interface OnSucceedListener {
        void onSucceed();
    }

    /**
     * Picks how to report: both ids nonzero go out directly, feed events are looked up by ad id,
     * and all others by page and type.
     */
    private void ReportAdEvent(int state) {
        if (mAdEvent != null) {
            if (mAdEvent.getAdId() != 0 && mAdEvent.getUnitId() != 0) {
                AdManager.get().reportAdEventExplicit(state, mAdEvent.getAdId(), mAdEvent.getUnitId());
            } else if (AdManager.Type.FEED.equals(mAdEvent.getType())) {
                AdManager.get().reportAdEvent(mAdEvent.getAdId(), state, mAdEvent.getProvider());
            } else {
                AdManager.get().reportAdEvent(mAdEvent.getPage(), mAdEvent.getType(), state, mAdEvent.getProvider());
            }
        }
    }

    public AdEvent getAdEvent() {
        return mAdEvent;
    }
}
