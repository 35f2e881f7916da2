package ad.placement.banner;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequestTimeManager;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.R;

/**
 * Banner source that renders an image configured in a UnitsBean instead of calling an ad network.
 * It inflates a banner layout and fails the slot when no content URL exists. Otherwise it records
 * success, and only for a still-valid index loads the image, reports the impression and show URLs,
 * hands the view to the listener, and sets a click handler that opens the jump URL and reports the
 * click.
 */
public class CustomBannerAd extends BaseBannerAd {

    private AdBeanX.ConfigsBean.AdBean.UnitsBean mUnitsBean;
    private Context mContext;
    private ViewGroup mBottomAdContainer;

    public CustomBannerAd(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, AdParams adParams, Context context,
                          RelativeLayout bottomAdContainer, OnBannerAdListener onBannerAdListener) {
        mUnitsBean = unitsBean;
        // Provider 0 is set before the wait-time lookup, because getAdIdentity reads it.
        adParams.setProvider(0);
        adParams.setWaitTime(AdRequestTimeManager.getInstance().getWaitTime(
                AdManager.get().getAdIdentity(adParams.getPage(),
                        adParams.getType(), adParams.getProvider())));
        setAdParams(adParams);
        mContext = context;
        mBottomAdContainer = bottomAdContainer;
        mOnBannerAdListener = onBannerAdListener;
    }

    @Override
    public void requestAd(int index) {
        initCustomAd(index);
    }

    private void initCustomAd(final int index) {
        // The request is reported before the content check, so a missing image still counts as a
        // request.
        AdManager.get().reportAdEventRequest(getAdParams());

        View adView = View.inflate(mContext, R.layout.fg_ry_head_ad, null);
        DraweeContentView draweeContentView = (DraweeContentView) adView.findViewById(R.id.tad_banner_view);
        AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean =
                mUnitsBean.getCustomBean();
        // A null custom bean or empty content URL fails the index at once; nothing is shown or
        // reported beyond the request.
        if (customBean == null || TextUtils.isEmpty(customBean.getContent_url())) {
            onFailed(index);
            return;
        }
        onSucceed(index);
        // onSucceed has already run regardless; isValid decides whether this result is still the
        // one to display.
        if (isValid(index)) {
            //success

            draweeContentView.loadImage(customBean.getContent_url());

            AdManager.get().reportAdEventImpression(getAdParams());
            AdUtils.reportAdShowEvent(customBean.getShow_urls());
            if (mOnBannerAdListener != null) {
                mOnBannerAdListener.onGetView(adView);
                mOnBannerAdListener.onShow();
            }
            draweeContentView.setOnClickListener(v -> {
                // A click with no jump URL does nothing, and no click is reported.
                if (!TextUtils.isEmpty(customBean.getJump_url())) {
                    AdUtils.loadLandUrl(customBean.getJump_url(), customBean.getJump_type(), mContext);
                    AdManager.get().reportAdEventClick(getAdParams());
                    AdUtils.reportAdClickEvent(customBean.getClick_urls());
                }
            });
        }
    }
}
