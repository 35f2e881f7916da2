/*
 * Banner ad event tagged as provider 1, whose request path depends on the placement type in its
 * params.
 */
package ad.placement.portraitbanner;

import ad.common.AdParams;

import android.content.Context;

public class BaiduPortraitBannerAd extends BasePortraitBannerAd {
    private static final String TAG = "BaiduPortraitBannerAd";

    public BaiduPortraitBannerAd(Context context, AdParams adParams,  OnBannerAdListener onBannerAdListener) {
        super(context, adParams,onBannerAdListener);
        getAdParams().setProvider(1);
    }

    @Override
    public void requestAd(int messageId) {
        // Placement type 4, which both banner hosts set for this provider, takes the direct path;
        // any other value takes the feeds path.
        if(getAdParams().getPlacementType() == 4 ){
            initBaiduAd(messageId);
        }else {
            initBaiduAdFromFeeds(messageId);
        }
    }

    private void initBaiduAd(final int messageId) {}

    private void initBaiduAdFromFeeds(final int messageId) {}
}
