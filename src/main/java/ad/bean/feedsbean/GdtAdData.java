/*
 * Native ad item backed by a NativeADDataRef: it reports to AdManager as the GDT provider and
 * forwards clicks and exposure to the ref.
 */
package ad.bean.feedsbean;

import ad.common.AdManager;

import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

public class GdtAdData extends FeedsAdData {
    /**
     * Must be assigned before clickAd or reportAdShown gets a non-null view, since both call it
     * without a null check.
     */
    public NativeADDataRef nativeADDataRef;

    @Override
    public void clickAd(View view) {
        if (view != null) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Click, AdManager.Provider.GDT);
            nativeADDataRef.onClicked(view);
        }
    }

    @Override
    public void reportAdShown(View view) {
        // Exposure is forwarded once per object, while a click is passed on each time.
        if (view != null && !isReportShowEvent) {
            AdManager.get().reportAdEvent(mAdId, AdManager.StatType.Impression, AdManager.Provider.GDT);
            nativeADDataRef.onExposured(view);
            setReportShowEvent();
        }
    }

    @Override
    public int getLandingType() {
        return 0;
    }

}
