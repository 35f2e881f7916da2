/*
 * Exit-prompt ad entry under provider code 1. requestAd chooses one of two loaders from the
 * placement type in its AdParams. Its ExitAdView is built up front from the same activity and
 * listener.
 */
package ad.placement.exitad;

import ad.common.AdParams;

import android.app.Activity;
import android.app.Dialog;

public class BaiduExitAd extends BaseExitAd {

    private static final String TAG = "BaiduExitAd";

    private Dialog mDialog;
    private ExitAdView mExitAdView;

    public BaiduExitAd(AdParams params, Activity activity, OnExitListener onExitListener) {
        super(params, activity, onExitListener, 1);
        mExitAdView = new ExitAdView(activity, onExitListener);
    }

    @Override
    public void requestAd(final int index) {
        // Placement type 3 goes to the feed loader; every other value, including 0 or unknown
        // ones, goes to the standard loader.
        if(getAdParams().getPlacementType() == 3) {
            initBaiduFeedAd(mActivity, index, getAdParams().getPlacementId(), getAdParams().getUnitId(), getAdParams().getAdId());
        } else {
            initBaiDuAd(mActivity, index, getAdParams().getPlacementId(), getAdParams().getUnitId(), getAdParams().getAdId());
        }
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void initBaiDuAd(Activity activity, final int index, String placementId, final int unitId, final int adId) {
    }

    private void initBaiduFeedAd(Activity activity, final int index, String placementId, final int unitId, final int adId) {
    }

}
