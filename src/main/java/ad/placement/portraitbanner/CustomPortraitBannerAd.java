/*
 * Shows a custom image ad described by one configured unit. It inflates a layout, loads the unit's
 * content URL into its image view, and reports request, impression and click events through both
 * AdManager and the unit's own URLs.
 */
package ad.placement.portraitbanner;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huanxi.toutiao.R;

public class CustomPortraitBannerAd extends BasePortraitBannerAd {

    private AdBeanX.ConfigsBean.AdBean.UnitsBean mUnitsBean;

    public CustomPortraitBannerAd(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, Context context, AdParams adParams,  OnBannerAdListener onBannerAdListener) {
        super(context, adParams,onBannerAdListener);
        mUnitsBean = unitsBean;
    }

    @Override
    public void requestAd(int messageId) {
        initCustomAd(messageId);
    }

    private void initCustomAd(final int messageId){
        // The request is reported before the unit is checked, so a unit that then fails still
        // counts as requested.
        AdManager.get().reportAdEventRequest(getAdParams());
        View adMessageView = View.inflate(mContext, R.layout.fg_ry_head_ad, null);

        DraweeContentView adImg = (DraweeContentView) adMessageView.findViewById(R.id.tad_banner_view);


        AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean = mUnitsBean.getCustomBean();

        // A missing custom block or an empty content URL fails the request before anything is
        // shown.
        if(customBean == null || TextUtils.isEmpty(customBean.getContent_url()) ){
            onFailed(messageId);
            return;
        }

        // Success is reported before the validity check, so a stale messageId still ends as
        // success but shows nothing and sends no impression.
        onSucceed(messageId);

        if(!isValid(messageId)) {
            return;
        }

        adImg.loadImage(customBean.getContent_url());
        AdManager.get().reportAdEventImpression(getAdParams());
        AdUtils.reportAdShowEvent(customBean.getShow_urls());

        if(mOnBannerAdListener != null){
            mOnBannerAdListener.onGetView(adMessageView);
            mOnBannerAdListener.onShow();
        }

        // A click with an empty jump URL opens nothing and reports no click.
        adImg.setOnClickListener(view -> {

            if(!TextUtils.isEmpty(customBean.getJump_url())){
                AdUtils.loadLandUrl(customBean.getJump_url(), customBean.getJump_type(), mContext);
                AdManager.get().reportAdEventClick(getAdParams());
                AdUtils.reportAdClickEvent(customBean.getClick_urls());

            }
        });


    }

}
