/*
 * Picks one of three insert-ad loaders from the placement type: 3 selects the feed loader, 2 the
 * native loader, and any other value the pre-insert loader. The constructor fixes the provider to
 * 1. Closing clears the root layout before the listener is told.
 */
package ad.placement.insert;

import ad.common.AdParams;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class BaiduInsertAd extends BaseInsertAd {
    private static final String TAG = "BaiduInsertAd";

    public BaiduInsertAd(Activity activity, AdParams adParams, RelativeLayout rootView, OnInsertAdListener onInsertAdListener) {
        super(activity, adParams, rootView, onInsertAdListener);
        // Every request from this instance is made with provider 1.
        getAdParams().setProvider(1);
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        if (getAdParams().getPlacementType() == 3) {
            initBaiduFeedAd(index);
        } else if (getAdParams().getPlacementType() == 2){
            initBaiduNativePreInsertAd(index);
        } else {
            initBaiduPreInsertAd(index);
        }
    }

    /**
     * 百度原生插屏
     */
    private void initBaiduNativePreInsertAd(final int index) {
    }

    /**
     * 百度Feed插屏
     */
    private void initBaiduFeedAd(final int index) {
    }

    /**
     * 百度开屏插屏
     */
    private void initBaiduPreInsertAd(final int index) {
    }

    @Override
    public void closeInsertAd() {
        // The views are removed before the base close runs, so the listener's onClose comes after
        // the root is already empty.
        mRootView.removeAllViews();
        super.closeInsertAd();
    }

}
