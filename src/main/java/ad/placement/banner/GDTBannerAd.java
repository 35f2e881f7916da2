package ad.placement.banner;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

/**
 * Banner source backed by the GDT SDK BannerView. Each request builds a new BannerView from the
 * provider's app key and the placement id, then attaches a listener that turns "no ad" into
 * onFailed and receipt into onSucceed plus a show and an impression. It then reports the request,
 * starts loading, and hands the view to the listener at once, so the view sits in the container
 * before any ad arrives.
 */
public class GDTBannerAd extends BaseBannerAd {

    private static final String TAG = "GDTBannerAd";
    private Activity mActivity;

    public GDTBannerAd(final AdParams params, Activity context, RelativeLayout bottomAdContainer
            , OnBannerAdListener onBannerAdListener) {

        // Provider 2 is set before the wait-time lookup, because getAdIdentity reads it.
        params.setProvider(2);
        params.setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(
                AdManager.get().getAdIdentity(params.getPage(), params.getType(), params.getProvider())));
        setAdParams(params);
        mActivity = context;
        mOnBannerAdListener = onBannerAdListener;
    }

    @Override
    public void requestAd(final int index) {
        Log.i(TAG,"requestAd index=" + index);
        initGDTBannerAd(index, getAdParams().getPlacementId(), getAdParams().getProviderId()
                , getAdParams().getUnitId(), getAdParams().getAdId());
    }

    public void initGDTBannerAd(final int index, final String adPlacementId, final int providerId, final int unitId,
                                final int adId) {
        BannerView bv = new BannerView(mActivity, ADSize.BANNER, AdManager.get().getAdKey(providerId), adPlacementId);
        bv.setRefresh(0);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG,"initGDTBannerAd onNoAD()!");
                // A no-ad result fails this index; no show or impression is reported.
                onFailed(index);
            }

            @Override
            public void onADReceiv() {
                Log.i(TAG,"onADReceiv()!");
                // Success is recorded on every receipt. The show callback and the impression report
                // happen only while the index is still valid.
                onSucceed(index);
                if (isValid(index)) {
                    Log.i(TAG,"onADReceiv valid()!");
                    if (mOnBannerAdListener != null) {
                        mOnBannerAdListener.onShow();
                    }
                    AdManager.get().reportAdEventExplicit(AdManager.StatType.Impression, adId, unitId);
                }
            }
        });
        // The request stat is recorded before loading starts; each requestAd call builds a new
        // BannerView and reports a new request.
        AdManager.get().reportAdEventExplicit(AdManager.StatType.Request, adId, unitId);
        bv.loadAD();
        if (mOnBannerAdListener != null) {
            // The BannerView is handed over right after loadAD, before any ad is received; onShow
            // comes later, from onADReceiv.
            mOnBannerAdListener.onGetView(bv);
        }

    }
}
