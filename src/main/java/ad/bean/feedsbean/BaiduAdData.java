/*
 * Baidu feed ad item that reports clicks and impressions to AdManager and sends neither when the
 * view is null.
 */
package ad.bean.feedsbean;

import ad.common.AdManager;

import android.view.View;

public class BaiduAdData extends FeedsAdData {

    @Override
    public void clickAd(View view) {
        if (view != null) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Click, AdManager.Provider.BAIDU);
        }
    }

    @Override
    public void reportAdShown(View view) {
        // The impression is reported once per object, while a click is reported on every call that
        // passes a view.
        if (view != null && !isReportShowEvent) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Impression, AdManager.Provider.BAIDU);
            setReportShowEvent();
        }
    }


    @Override
    public int getLandingType() {
        return 0;
    }
}
