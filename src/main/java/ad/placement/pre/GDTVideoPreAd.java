/*
 * Requests one native express ad from the com.qq.e SDK under provider code 2, renders it and hands
 * it to the base onSuccess. After loadAD, the SDK listener drives everything. No fill, or an
 * exception while taking and rendering the first view, ends in onFailed with the same index.
 * Exposure and click callbacks forward to the AdManager impression and click reports. The loaded
 * view is kept in a field and replaced on each successful load.
 */
package ad.placement.pre;

import ad.common.AdManager;
import ad.common.AdParams;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTVideoPreAd extends BasePreAd {
    public static final String TAG = "GDTVideoPreAd";
    /**
     * Most recent loaded view, written only inside onADLoaded.
     */
    private NativeExpressADView mNativeExpressADView;

    public GDTVideoPreAd(AdParams params, PreAdManager.AdStateListener adStateListener, Context context) {
        super(params, 2, adStateListener, context);
    }

    @Override
    public void requestAd(final int index) {
        // The request is reported before the loader is built, so it is counted even when the SDK
        // later reports no ad.
        AdManager.get().reportAdEventRequest(getAdParams());
        //此处尺寸需要根据自身屏幕情况进行调整，尽量不留白边。
        NativeExpressAD gdtLoader = new NativeExpressAD(mContext, new ADSize(-1, -2),
                AdManager.get().getAdKey(getAdParams().getProviderId()),
                getAdParams().getPlacementId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "AdError : " + adError.getErrorMsg() + ", error code = " + adError.getErrorCode());
                onFailed(index);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i(TAG, "onADLoaded: " + adList.size());
                try {
                    // An empty list throws here and is caught below as a failure. Success is
                    // reported right after render() is called, without waiting for
                    // onRenderSuccess.
                    mNativeExpressADView = adList.get(0);
                    mNativeExpressADView.render();
                    onSuccess(PreAd.parse(mNativeExpressADView), index);
                } catch (Exception e) {
                    onFailed(index);
                }

            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                // Render results only log. Success was already reported in onADLoaded, so a render
                // failure does not call onFailed.
                Log.d(TAG, "onRenderFail ");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.d(TAG, "onRenderFail");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.d(TAG, "onADExposure");
                // The impression is reported on the SDK exposure callback, not through onAdShow.
                AdManager.get().reportAdEventImpression(getAdParams());
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.d(TAG, "onADClicked");
                AdManager.get().reportAdEventClick(getAdParams());
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.d(TAG, "onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.d(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                Log.d(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                Log.d(TAG, "onADCloseOverlay");
            }
        });
        // The video option is set before loadAD so that it applies to this load. Autoplay is not
        // muted.
        gdtLoader.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(false)
                .build());
        // Asks for a single ad, matching the use of only the first list entry.
        gdtLoader.loadAD(1);
    }

    /**
     * Clicks and shows are handled by the SDK callbacks above, so these hooks do nothing.
     */
    @Override
    public void onAdClick(View view) {

    }

    @Override
    public void onAdShow(View view) {

    }


}
