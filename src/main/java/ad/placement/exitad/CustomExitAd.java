/*
 * Exit-prompt ad built from a self-served unit under provider code 0. requestAd reads the unit's
 * custom bean and reports a request. It then either fails the index or records success, and while
 * the index is still valid it fills the shared ExitAdView with the content image and shows it.
 * Clicks on the image or the right button open the landing URL and report the click.
 */
package ad.placement.exitad;

import ad.common.AdManager;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;

import android.app.Activity;
import android.text.TextUtils;

public class CustomExitAd extends BaseExitAd {

    private static final String TAG = "CustomExitAd";

    private AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean;
    private ExitAdView mExitAdView;

    public CustomExitAd(CustomAdParams adParams, Activity activity, OnExitListener listener) {
        super(adParams, activity, listener, 0);
        mExitAdView = new ExitAdView(activity, listener);
    }

    @Override
    public void requestAd(int index) {
        // The cast relies on the params being the CustomAdParams required by this class's
        // constructor.
        initOptionPicAd(index, ((CustomAdParams) getAdParams()).getUnitsBean(), getAdParams().getAdId());
    }

    private void initOptionPicAd(final int index, final AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, final int adId) {
        customBean = unitsBean.getCustomBean();
        AdManager.get().reportAdEventRequest(getAdParams());

        // The request is already reported at this point, so a unit that fails here still counts as
        // requested.
        if (customBean == null || TextUtils.isEmpty(customBean.getContent_url())) {
            onFailed(index);
            return;
        }

        onSucceed(index);
        // Success is recorded first; if isValid then rejects this index, the ad is neither shown
        // nor reported as an impression.
        if (!isValid(index)) {
            return;
        }

        showCustomExitAdDialog(customBean.getContent_url(),
                customBean.getDescription(),
                unitsBean.getId(), adId);
        AdManager.get().reportAdEventImpression(getAdParams());

        AdUtils.reportAdShowEvent(customBean.getShow_urls());
    }

    private void showCustomExitAdDialog(final String contentUrl, String description, final int unitId, final int adId) {
        mExitAdView.initView();
        mExitAdView.mImage.setImageURI(contentUrl);

        // These handlers replace the ones initView installed. The left button keeps the
        // dismiss-then-exit behaviour, while the right button now also opens the landing page and
        // reports a click.
        mExitAdView.mLeftButton.setOnClickListener(v -> {
            mExitAdView.dismissDialog();
            if (mListener != null) {
                mListener.onExit();
            }
        });

        mExitAdView.mRightButton.setOnClickListener(v -> {
            AdUtils.loadLandUrl(customBean.getJump_url(), customBean.getJump_type(), mActivity);
            AdUtils.reportAdClickEvent(customBean.getClick_urls());
            AdManager.get().reportAdEventClick(getAdParams());

            mExitAdView.dismissDialog();
        });

        mExitAdView.mImage.setOnClickListener(v -> {
            AdUtils.loadLandUrl(customBean.getJump_url(), customBean.getJump_type(), mActivity);
            AdUtils.reportAdClickEvent(customBean.getClick_urls());
            AdManager.get().reportAdEventClick(getAdParams());

            mExitAdView.dismissDialog();
        });

        mExitAdView.show();
    }
}
