/*
 * Base for the insert-ad placements. The constructor sets the AdParams on the AdEvent base and
 * stores the activity, the root layout the ad goes into and the listener. Subclasses override
 * closeInsertAd to tear down their own views and then call this version, which tells the listener
 * when one is set.
 */
package ad.placement.insert;

import ad.common.AdEvent;
import ad.common.AdParams;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseInsertAd extends AdEvent {
    protected Activity mActivity;
    protected Context mContext;
    protected RelativeLayout mRootView;
    protected OnInsertAdListener mOnInsertAdListener;

    public BaseInsertAd(final Activity activity, AdParams adParams, RelativeLayout rootView, OnInsertAdListener onInsertAdListener) {
        setAdParams(adParams);
        mActivity = activity;
        // mContext is the same object as mActivity and is kept for calls that only need a Context.
        mContext = mActivity;
        mRootView = rootView;
        mOnInsertAdListener = onInsertAdListener;
    }

    public void closeInsertAd() {
        if (mOnInsertAdListener != null) {
            mOnInsertAdListener.onClose();
        }
    }

    public interface OnInsertAdListener {
        void onGetInsertAd(BaseInsertAd baseInsertAd);
        void onShow();
        void onClose();
    }
}
