/*
 * Builds a floating ad from a custom unit's configured content. It inflates the float layout,
 * loads the content image, hands the view to the listener and makes a click open the jump URL in
 * the web ad activity. Request, impression and click events go to AdManager, and show and click
 * tracking URLs go through AdUtils. The outcome for the given order is signalled with onSucceed or
 * onFailed.
 */
package ad.placement.suspension;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.placement.exitad.CustomAdParams;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.view.WebViewAdActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.huanxi.toutiao.R;

public class CustomFloatAd extends BaseFloatAd {
    public CustomFloatAd(Context ctx, AdParams params, OnFloatAdListener listener) {
        super(ctx, params, listener);
        // Super has already stored the params object, so this changes the caller's object and sets
        // its provider to 0.
        getAdParams().setProvider(0);
    }

    @Override
    public void requestAd(int adsOrder) {
        // The cast needs the params to be a CustomAdParams, or a ClassCastException is thrown.
        initCustomFloatAd(adsOrder, ((CustomAdParams)getAdParams()).getUnitsBean(), getAdParams().getAdId());
    }

    private void initCustomFloatAd(final int adsOrder, final AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, final int adId) {
        View adView = View.inflate(mContext, R.layout.float_main, null);
        SimpleDraweeView draweeView = (SimpleDraweeView) adView.findViewById(R.id.img);
        final AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean = unitsBean.getCustomBean();
        // The request is reported before the content is checked, so failed attempts are counted
        // too.
        AdManager.get().reportAdEventRequest(getAdParams());
        if (customBean != null && !TextUtils.isEmpty(customBean.getContent_url())) {
            onSucceed(adsOrder);
            setImgUrl(customBean.getContent_url(), draweeView);
            if (mListener != null){
                mListener.onGetView(adView);
            }
            // The view is delivered either way, but impression tracking is sent only when isValid
            // accepts this order.
            if (isValid(adsOrder)) {
                AdUtils.reportAdShowEvent(customBean.getShow_urls());
                AdManager.get().reportAdEventImpression(getAdParams());
            }
            draweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with an empty jump URL does nothing, and no click is reported.
                    if (!TextUtils.isEmpty(customBean.getJump_url())) {
                        Intent intent = new Intent(mContext, WebViewAdActivity.class);
                        intent.putExtra("WebViewActivity", customBean.getJump_url());
                        mContext.startActivity(intent);
                        AdManager.get().reportAdEventClick(getAdParams());
                        AdUtils.reportAdShowEvent(customBean.getClick_urls());
                    }
                }
            });
        } else {
            onFailed(adsOrder);
        }
    }
}
