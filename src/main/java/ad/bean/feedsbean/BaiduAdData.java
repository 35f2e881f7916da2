package ad.bean.feedsbean;

import ad.common.AdManager;

import android.view.View;

public class BaiduAdData extends FeedsAdData {

    @Override
    public void clickAd(View view) {
        // A null view reports nothing. Clicks are reported on every call, while shows are reported
        // only once.
        if (view != null) {
            AdManager.get().reportAdEvent(mAdId, 3, 1);
        }
    }

    @Override
    public void reportAdShown(View view) {
        if (view != null && !isReportShowEvent) {
            AdManager.get().reportAdEvent(mAdId, 2, 1);
            setReportShowEvent();
        }
    }


    @Override
    public int getLandingType() {
        return 0;
    }
}
