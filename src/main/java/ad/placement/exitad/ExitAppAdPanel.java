/*
 * Handles the back key on app exit. When the ad manager allows an app/exit ad, it builds one entry
 * per usable configured unit and hands them to an AdRequest with a 3000 ms timeout. It finishes
 * the activity when the request reports failure. As each entry's OnExitListener, it finishes the
 * activity on quit, keeps the shown dialog and clears its busy flag on dismissal.
 */
package ad.placement.exitad;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.protocol.AdBeanX;
import ad.utils.ShareUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;

public class ExitAppAdPanel implements BaseExitAd.OnExitListener{

    private static final String TAG = "ExitAppAdPanel";

    public static final long TIME_AD_TIMEOUT = 3000;

    private final Context mContext;
    private Activity mActivity;
    private Dialog mDialog;
    private AdRequest mAdRequest = new AdRequest();

    /**
     * Set on the first back press and cleared in onDismiss, so back presses while a request or
     * dialog is pending are swallowed without a second request.
     */
    private boolean mIsShowingAd = false;

    public ExitAppAdPanel(Activity activity) {
        mActivity = activity;
        mContext = activity;
    }

    /**
     * 返回true代表这里处理了back事件，否则交给外部处理。
     */
    public boolean onBackPressed() {
        if(!AdManager.get().shouldShowAd("app", "exit")) {
            return false;
        }

        if(!mIsShowingAd) {
            mIsShowingAd = true;
            requestAd();
        }

        return true;
    }

    private void requestAd() {
        AdBeanX.ConfigsBean.AdBean  adBean = AdManager.get().getAdBean("app", "exit");
        // Without a configured ad bean there is nothing to show, so the back press just finishes
        // the activity.
        if (null == adBean) {
            dismissDialog();
            mActivity.finish();
            return;
        }

        mAdRequest.setAdEvents(fillExitAppInsertAdEvents(adBean));
        mAdRequest.setOnFailedListener(() -> {
            Log.i(TAG, "PlayActivity setOnFailedListener onFailed()!");

            dismissDialog();

            mActivity.finish();
        });

        mAdRequest.setTimeOut(TIME_AD_TIMEOUT);
        mAdRequest.requestFirstAd();
    }

    private ArrayList<AdEvent> fillExitAppInsertAdEvents(AdBeanX.ConfigsBean.AdBean adBean) {
        ArrayList<AdEvent> events = new ArrayList<>();

        for (AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean : adBean.getUnits()) {
            if (null == unitsBean) {
                continue;
            }

            // A type 2 unit is self-served. It is added only when its content type is 1 and the
            // time from ShareUtils.getAlipacketUsedTime is not today. It never falls through to
            // the provider switch.
            if(unitsBean.getType() == 2) {
                CustomAdParams adParams = (CustomAdParams)
                        new CustomAdParams().setUnitsBean(unitsBean).setAdId(adBean.getId()).setPage("app").setType("exit");
                if(unitsBean.getCustomBean().getContent_type() == 1
                        && !DateUtils.isToday(ShareUtils.getAlipacketUsedTime(mActivity))) {
                    events.add(new CustomExitAd(adParams, mActivity, this));
                }

                continue;
            }

            AdParams adParams = new AdParams().setUnitsBean(unitsBean).setAdId(adBean.getId()).setPage("app").setType("exit");
            // Provider codes 1, 2 and 4 map to entry classes, and any other code adds no entry; if
            // no unit matches, the list is empty.
            switch (AdManager.get().getProvider(unitsBean.getProvider_id())) {
                case 1:
                    events.add(new BaiduExitAd(adParams, mActivity, this));
                    break;
                case 2:
                    events.add(new GDTExitAd(adParams, mActivity, this));
                    break;
                case 4:
                    events.add(new PlatformExitAd(adParams, mActivity, this));
                    break;
            }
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
        mActivity.finish();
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

}
