/*
 * Common base for banner sources: an AdEvent holding one listener, which subclasses call to hand
 * over the ad view and to report a show or a close.
 */
package ad.placement.banner;

import ad.common.AdEvent;

import android.view.View;

public abstract class BaseBannerAd extends AdEvent {

    OnBannerAdListener mOnBannerAdListener;

    public interface OnBannerAdListener{
        void onGetView(View view);

        void onClose();

        void onShow();
    }

    public void setOnBannerAdListener(OnBannerAdListener onBannerAdListener){
        mOnBannerAdListener = onBannerAdListener;
    }
}
