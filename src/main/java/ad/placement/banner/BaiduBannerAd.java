/*
 * Banner source that tags its AdParams with provider 1 and looks up the wait time for that
 * identity. On request it picks one of two setup paths by placement type.
 */
package ad.placement.banner;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

public class BaiduBannerAd extends BaseBannerAd {

    private static final String TAG = "BaiduBannerAd";
    private Context mContext;

    public BaiduBannerAd(final AdParams params, Context context, RelativeLayout bottomAdContainer
            , OnBannerAdListener onBannerAdListener) {

        // The provider must be set first, because getAdIdentity reads getProvider to find the wait
        // time.
        params.setProvider(1);
        params.setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(
                AdManager.get().getAdIdentity(params.getPage(), params.getType(), params.getProvider())));
        setAdParams(params);
        mContext = context;
        mOnBannerAdListener = onBannerAdListener;
    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG, "requestAd index=" + index);
        // Placement type 4 takes the direct path; every other type goes through the feeds path
        // with the placement, unit and ad ids.
        if (getAdParams().getPlacementType() == 4) {
            initBaiduAd(index);
        } else {
            initBaiduAdFromFeeds(index, getAdParams().getPlacementId(), getAdParams().getUnitId(), getAdParams().getAdId());
        }
    }

    private void initBaiduAd(final int index) {
    }

    private void initBaiduAdFromFeeds(final int index, String adPlacementId, final int unitId,
                                      final int adId) {
    }
}
