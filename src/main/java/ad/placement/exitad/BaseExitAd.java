/*
 * Common base for the exit-prompt ad entries. The constructor stores the params, stamps the
 * subclass's provider code and a wait time looked up by page, type and provider, and keeps the
 * activity and listener for subclasses to use.
 */
package ad.placement.exitad;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;

import android.app.Activity;
import android.app.Dialog;

public abstract class BaseExitAd extends AdEvent {

    protected final Activity mActivity;
    protected final OnExitListener mListener;

    public BaseExitAd(AdParams adParams, Activity activity, OnExitListener onExitListener, int provider) {
        setAdParams(adParams);
        getAdParams().setProvider(provider).setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(
                AdManager.get().getAdIdentity(getPage(), getType(), getProvider())));
        mActivity = activity;
        mListener = onExitListener;
    }

    /**
     * Callbacks from the exit dialogs: onShowDialog receives the dialog once it is shown,
     * onDismiss follows its dismissal, and onExit follows the quit button.
     */
    public interface OnExitListener {
        void onExit();
        void onDismiss();
        void onShowDialog(Dialog dialog);
    }
}
