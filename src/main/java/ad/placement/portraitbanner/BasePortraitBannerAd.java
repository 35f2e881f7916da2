/*
 * Base for portrait banner ad events. It stores the context, params and listener that subclasses
 * use to hand over their ad view with onGetView and then reveal it with onShow.
 */
package ad.placement.portraitbanner;

import ad.common.AdEvent;
import ad.common.AdParams;

import android.content.Context;
import android.view.View;

public abstract class BasePortraitBannerAd extends AdEvent {
    protected Context mContext;

    OnBannerAdListener mOnBannerAdListener;

    public BasePortraitBannerAd(Context context, AdParams adParams, OnBannerAdListener onBannerAdListener) {
        mContext=context;
        mOnBannerAdListener=onBannerAdListener;
        setAdParams(adParams);
    }

    public interface OnBannerAdListener {

        void onShow();
        void onGetView(View view);
    }
}
