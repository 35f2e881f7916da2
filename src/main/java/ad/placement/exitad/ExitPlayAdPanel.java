/*
 * Handles the back key on the tiny-video detail page. It looks up an insert ad for that page and,
 * if one exists, builds the entries for it and runs them through an AdRequest with a 3000 ms
 * timeout. It finishes the activity when the request reports failure. Quitting finishes the
 * activity, dismissal re-arms the next back press, and the shown dialog is kept for dismissDialog.
 */
package ad.placement.exitad;

import ad.common.AdEvent;
import ad.common.AdParams;
import ad.common.AdRequest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.huanxi.toutiao.ad.AdManager;
import com.huanxifin.sdk.rpc.Ad;
import com.huanxifin.sdk.rpc.AdPageType;
import com.huanxifin.sdk.rpc.AdProvider;
import com.huanxifin.sdk.rpc.AdProviderType;
import com.huanxifin.sdk.rpc.AdType;

import java.util.ArrayList;

public class ExitPlayAdPanel implements BaseExitAd.OnExitListener{

    private static final String TAG = "ExitAppAdPanel";

    public static final long TIME_AD_TIMEOUT = 3000;

    private final Context mContext;
    private Activity mActivity;
    private Dialog mDialog;
    private AdRequest mAdRequest = new AdRequest();

    private boolean mIsShowingAd = false;

    public ExitPlayAdPanel(Activity activity) {
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 返回true代表这里处理了back事件，否则交给外部处理。
     */
    public boolean onBackPressed() {
        final Ad ad = AdManager.get().getAd(AdPageType.TinyVideoDetail, AdType.InsertAd);
        if (ad == null) {
            return false;
        }

        // The flag blocks duplicate requests until onDismiss clears it.
        if (!mIsShowingAd) {
            mIsShowingAd = true;
            requestAd(ad);
        }

        return true;
    }

    private void requestAd(final Ad ad) {
        mAdRequest.setAdEvents(fillExitPlayInsertAdEvents(ad));
        mAdRequest.setOnFailedListener(() -> {
            Log.i(TAG, "PlayActivity setOnFailedListener onFailed()!");

            dismissDialog();
            mActivity.finish();
        });

        mAdRequest.setTimeOut(TIME_AD_TIMEOUT);
        mAdRequest.requestFirstAd();
    }

    private ArrayList<AdEvent> fillExitPlayInsertAdEvents(final Ad ad) {
        ArrayList<AdEvent> events = new ArrayList<>();
        AdProvider provider = AdManager.get().getProvider(ad);
        // One AdParams is built from the ad and its provider and given to the single entry.
        final AdParams adParams = new AdParams();
        adParams.setAd(ad, provider);
        // Only the Jrtt provider type gets an entry; for any other type the returned list is
        // empty.
        if (provider.getType() == AdProviderType.Jrtt) {
            events.add(new TTExitAd(adParams, mActivity, this));
        }
        return events;
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onExit() {
        exitPlay();
    }

    @Override
    public void onDismiss() {
        mIsShowingAd = false;
    }

    @Override
    public void onShowDialog(Dialog dialog) {
        mDialog = dialog;
    }

    public void onDestroy() {
    }

    private void exitPlay() {
        mActivity.finish();
    }
}
