/*
 * Runs a waterfall over an ordered list of ad events. requestFirstAd starts the first event, and
 * when an event's own wait time passes without success the next one starts while earlier ones keep
 * loading. Events answer through onSucceed and onFail with the index they were started with, and
 * isValid says whether that index is still the current one. An optional overall timeout ends the
 * round and calls the failure listener, as does running out of events. Any success calls the
 * success listener, and isPerfectResponse and getPrefectProvider let callers judge the best result
 * so far.
 */
package ad.common;

import ad.utils.Utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MultiAdRequest implements AdRequestInterface {

    public static final String TAG = "AdRequest";

    /**
     * Shared by every instance and bound to the main looper, so both timeout runnables run on the
     * main thread; removeCallbacks matches by runnable object, so one instance never cancels
     * another's timers.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());

    private long mTimeOut;
    /**
     * Index of the event currently being waited on; -1 before the first request of a round.
     */
    private int mIndex = -1;
    private ArrayList<AdEvent> mAdEvents;
    private OnFailedListener mOnFailedListener;
    private OnSucceedListener mOnSucceedListener;
    /**
     * Indexes started but not yet answered; onSucceed and onFail remove them by value.
     */
    private List<Integer> mLoadingRequest = new ArrayList<>();
    /**
     * Lowest index that has succeeded in this round, or -1 when none has.
     */
    private int mSuccessIndex = -1;
    private AdEvent mAdEvent;
    /**
     * Set by setRequestFinished and reset only by requestFirstAd; while true, the timeout
     * runnables neither advance nor call the failure listener, and isPerfectResponse returns
     * false.
     */
    private boolean mFinishedRequest = false;

    public MultiAdRequest() {}

    public MultiAdRequest(long timeOut) {
        setTimeOut(timeOut);
    }

    public interface OnSucceedListener{
        void onSucceed();
    }

    public interface OnFailedListener{
        void onFailed();
    }

    /**
     * Stores the list without copying it and registers this object with each event, so their
     * results come back here; only the index is reset, and the other per-round state waits for
     * requestFirstAd.
     */
    public void setAdEvents(ArrayList<AdEvent> mAdEvents) {
        this.mAdEvents = mAdEvents;
        Log.i("adlog", "setAdEvents mAdEvents size = " + (mAdEvents == null ? 0 : mAdEvents.size()));
        mIndex = -1;
        if (!Utils.isCollectionEmpty(this.mAdEvents)) {
            for (AdEvent event : this.mAdEvents) {
                event.setAdRequestInterface(this);
            }
        }
    }

    public void setTimeOut(long timeOut) {
        this.mTimeOut = timeOut;
    }

    /**
     * Starts a fresh round: it clears per-round state, arms the overall timeout only when it is
     * positive, then starts event 0. Calling it again replaces a pending overall timeout rather
     * than adding a second one.
     */
    public void requestFirstAd(){
        Log.i(TAG, "----- Ad request start ----- ");
        mIndex = -1;
        mLoadingRequest.clear();
        mSuccessIndex = -1;
        mFinishedRequest = false;
        if (mTimeOut > 0 ) {
            mHandler.removeCallbacks(mRequestTimeOutRunnable);
            mHandler.postDelayed(mRequestTimeOutRunnable, mTimeOut);
        }
        requestNextAd();
    }

    /**
     * Lets an event ask to move on; the call is ignored unless the index is the current one, so a
     * stale event cannot make the waterfall skip ahead.
     */
    @Override
    public void requestNextAd(int index) {
        if (!isValid(index)) {
            Log.i(TAG, "requestNextAd: invalid ");
            return;
        }
        requestNextAd();
    }

    private void requestNextAd(){
        // When the last event has already been started, or there are no events, the round fails at
        // once: both timers are cancelled and the failure listener runs, even if earlier events
        // are still loading. With three events, a timeout on event 2 ends up here.
        if (noNext()) {
            mHandler.removeCallbacks(mAdEventTimeOutRunnable);
            mHandler.removeCallbacks(mRequestTimeOutRunnable);
            if (mOnFailedListener != null) {
                mOnFailedListener.onFailed();
            }
            return;
        }
        // Reported before mAdEvent advances, so it is charged to the previously started event, and
        // skipped when none has been started yet.
        ReportAdEvent(AdManager.StatType.RequestNext);
        mIndex++;
        mAdEvent = mAdEvents.get(mIndex);
        Log.d(TAG, "requestNextAd: " + mAdEvent.getTag());
        // Timing starts before requestAd, so the measured response time covers the whole request.
        AdRequestTimeManager.getInstance().startRequest(AdManager.get().getAdIdentity(mAdEvent.getPage(), mAdEvent.getType(), mAdEvent.getProvider()));
        // A wait time of zero or less leaves no per-event timer, so the waterfall then advances
        // only through requestNextAd(int) or ends through the overall timeout.
        mHandler.removeCallbacks(mAdEventTimeOutRunnable);
        if (mAdEvent.getWaitTime() > 0 ){
            mHandler.postDelayed(mAdEventTimeOutRunnable, mAdEvent.getWaitTime());
        }
        mAdEvent.requestAd(mIndex);
        mLoadingRequest.add(mIndex);
    }

    /**
     * Moves to the next event after the current one's wait time unless setRequestFinished was
     * called; the timeout statistic is reported either way.
     */
    Runnable mAdEventTimeOutRunnable = new Runnable(){
        @Override
        public void run() {
            Log.i(TAG, "Event request time out");
            ReportAdEvent(AdManager.StatType.Timeout);
            if (mFinishedRequest) {
                return;
            }
            requestNextAd();
        }
    };

    Runnable mRequestTimeOutRunnable = new Runnable(){
        @Override
        public void run() {
            Log.i(TAG, "request time out");
            mHandler.removeCallbacks(mAdEventTimeOutRunnable);
            // Pushing the index past any real position makes isValid false for every outstanding
            // event and noNext true, so late answers are handled as timed-out ones.
            mIndex = Integer.MAX_VALUE;
            ReportAdEvent(AdManager.StatType.TimeoutAll);
            if (mFinishedRequest) {
                return;
            }
            if (mOnFailedListener != null) {
                mOnFailedListener.onFailed();
            }
        }
    };

    public boolean noNext(){
        boolean noNext = true;
        if (!Utils.isCollectionEmpty(mAdEvents)) {
            // True once the current index reaches the last position: with three events, an index
            // of 2 or more means there is no next one.
            noNext = mIndex >= mAdEvents.size() - 1;
        }
        Log.i(TAG, "noNext " + noNext);
        return noNext;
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
        // Records the response time for the event at the answered index, which may differ from the
        // current one.
        AdRequestTimeManager.getInstance().getResponse(AdManager.get().getAdIdentity(mAdEvents.get(index).getPage(), mAdEvents.get(index).getType(), mAdEvents.get(index).getProvider()));
        mLoadingRequest.remove((Integer)index);

        // Keeps the lowest successful index: successes at 2 and then 0 leave 0.
        if (mSuccessIndex == -1 || index < mSuccessIndex) {
            mSuccessIndex = index;
        }

        ReportAdEvent(AdManager.StatType.RequestSuccess);
        if (isValid(index)) {
            ReportAdEvent(AdManager.StatType.ValidSuccess);
            Log.i(TAG, "onSucceed: valid - " + mAdEvents.get(index).getTag());
            mHandler.removeCallbacks(mAdEventTimeOutRunnable);
            mHandler.removeCallbacks(mRequestTimeOutRunnable);
            if(mOnSucceedListener != null) {
                mOnSucceedListener.onSucceed();
            }
        } else {
            // A late success still notifies the listener, but it cancels neither timer.
            Log.i(TAG, "onSucceed: invalid");
            ReportAdEvent(AdManager.StatType.TimeoutSuccess);
            if(mOnSucceedListener != null) {
                mOnSucceedListener.onSucceed();
            }
        }
    }

    @Override
    public void onFail(int index) {
        mLoadingRequest.remove((Integer)index);
        ReportAdEvent(AdManager.StatType.RequestFail);
        if (isValid(index)) {
            ReportAdEvent(AdManager.StatType.ValidFail);
        } else {
            ReportAdEvent(AdManager.StatType.TimeoutFail);
        }
    }

    public boolean isEmpty() {
        return  Utils.isCollectionEmpty(mAdEvents);
    }

    /**
     * Reports against mAdEvent, the most recently started event, whatever index triggered the
     * report; feed events are reported by ad id, others by page and type.
     */
    private void ReportAdEvent(int event) {
        if (mAdEvent == null) {
            return;
        }
        if ("feed".equals(mAdEvent.getType())) {
            AdManager.get().reportAdEvent(mAdEvent.getAdId(), event, mAdEvent.getProvider());
        } else {
            AdManager.get().reportAdEvent(mAdEvent.getPage(), mAdEvent.getType(), event, mAdEvent.getProvider());
        }
    }

    /**
     * Some event must have succeeded with no lower-indexed event still loading: with 0, 1 and 2
     * started, a success at 1 while 0 is loading is not perfect, but it becomes perfect once 0
     * fails.
     */
    public boolean isPerfectResponse() {
        boolean perfect = true;
        for (Integer loadingRequestIndex: mLoadingRequest) {
            if (mSuccessIndex > loadingRequestIndex) {
                perfect = false;
            }
        }
        // Perfect only if no earlier request is still loading and the request is not finished
        if (!perfect || mSuccessIndex == -1 || mFinishedRequest) {
            return false;
        }
        return perfect;
    }

    /**
     * Provider of the lowest successful event; with no success, the index -1 throws and 0 is
     * returned.
     */
    public int getPrefectProvider() {
        try{
            return mAdEvents.get(mSuccessIndex).getProvider();
        }catch (Exception e){
            return 0;
        }

    }

    public void setRequestFinished() {
        mFinishedRequest = true;
    }
}
