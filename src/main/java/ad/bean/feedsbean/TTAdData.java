/*
 * Feed ad item built from a TTFeedAd: it copies the title, description and first image URL, then
 * reports clicks and impressions to AdManager as the TT provider.
 */
package ad.bean.feedsbean;

import ad.common.AdManager;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class TTAdData extends FeedsAdData {
    private TTFeedAd mTTFeedAd;

    /**
     * The TTFeedAd must be non-null. Any exception while reading the first image, such as one from
     * an empty list, leaves mImage null.
     */
    public TTAdData(TTFeedAd TTFeedAd) {
        mTTFeedAd = TTFeedAd;
        mTitle = mTTFeedAd.getTitle();
        mContent = mTTFeedAd.getDescription();
        try {
            mImage = mTTFeedAd.getImageList().get(0).getImageUrl();
        } catch (Exception e) {
            //ignore
        }
    }

    public TTFeedAd getTTFeedAd() {
        return mTTFeedAd;
    }

    /**
     * Replacing the ad here does not refresh the title, content or image copied in the
     * constructor.
     */
    public void setTTFeedAd(TTFeedAd TTFeedAd) {
        mTTFeedAd = TTFeedAd;
    }

    @Override
    public void clickAd(View view) {
        if (view != null) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Click, AdManager.Provider.TT);
        }
    }

    @Override
    public void reportAdShown(View view) {
        // The impression is sent once per object; a click is reported on each call that has a
        // view.
        if (view != null && !isReportShowEvent) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Impression, AdManager.Provider.TT);
            setReportShowEvent();
        }
    }

}
