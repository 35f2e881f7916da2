/*
 * Shows an insert ad built from a unit that is already configured, with no network request for the
 * ad itself. The unit's custom bean supplies the image, jump and tracking URLs. initCustomAd
 * inflates the dialog layout, decides success or failure at once from the bean, wires the close
 * button and image clicks, and adds the layout centred in the root.
 */
package ad.placement.insert;

import ad.common.AdManager;
import ad.common.AdParams;
import ad.protocol.AdBeanX;
import ad.utils.AdUtils;
import ad.view.DraweeContentView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.R;

public class CustomInsertAd extends BaseInsertAd {

    private AdBeanX.ConfigsBean.AdBean.UnitsBean mUnitsBean;

    public CustomInsertAd(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean, Activity activity, AdParams adParams, RelativeLayout rootView, OnInsertAdListener onInsertAdListener) {
        super(activity, adParams, rootView, onInsertAdListener);
        mUnitsBean = unitsBean;
    }

    @Override
    public void requestAd(int index) {
        initCustomAd(index);
    }


    private void initCustomAd(final int index) {
        // The quit_down element is hidden, and the whole layout starts hidden. It becomes visible
        // only on the valid success path, so on failure or an invalid index it is still added to
        // the root but stays invisible.
        final View mPreInsertAdCustom = LayoutInflater.from(mContext).inflate(R.layout.dialog_preinsert, null);
        mPreInsertAdCustom.findViewById(R.id.quit_down).setVisibility(View.GONE);
        mPreInsertAdCustom.setVisibility(View.GONE);
        AdManager.get().reportAdEventRequest(getAdParams());
        final AdBeanX.ConfigsBean.AdBean.UnitsBean.CustomBean customBean = mUnitsBean.getCustomBean();
        // A missing bean or an empty content_url counts as failure. A jump URL is not needed for
        // success.
        if (customBean == null || TextUtils.isEmpty(customBean.getContent_url())) {
            super.onFailed(index);
        } else {
            super.onSucceed(index);
            if (isValid(index)) {
                final DraweeContentView ad_content_view = (DraweeContentView) mPreInsertAdCustom.findViewById(R.id.ad_content_view);
                ad_content_view.loadImage(customBean.getContent_url());
                mPreInsertAdCustom.setVisibility(View.VISIBLE);
                ImageButton closeButton = (ImageButton) mPreInsertAdCustom.findViewById(R.id.ad_close_btn);
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeInsertAd();
                    }
                });
                // Clicking the image always closes the ad. Click statistics and the landing page
                // follow only when jump_url is non-empty.
                ad_content_view.setOnClickListener((view) -> {
                    closeInsertAd();
                    if (!TextUtils.isEmpty(customBean.getJump_url())){
                        AdManager.get().reportAdEventClick(getAdParams());
                        AdUtils.reportAdClickEvent(customBean.getClick_urls());
                        AdUtils.loadLandUrl(customBean.getJump_url(), customBean.getJump_type(), mActivity);
                    }
                });
                // The listener receives this ad object first and onShow after it.
                if (mOnInsertAdListener != null) {
                    mOnInsertAdListener.onGetInsertAd(CustomInsertAd.this);
                    mOnInsertAdListener.onShow();
                }
                AdManager.get().reportAdEventImpression(getAdParams());
                AdUtils.reportAdShowEvent(customBean.getShow_urls());
            }
        }
        // This runs on every path, so mRootView always gains the layout, centred at its own
        // wrap-content size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRootView.addView(mPreInsertAdCustom, lp);
    }

    @Override
    public void closeInsertAd() {
        mRootView.removeAllViews();
        super.closeInsertAd();
    }

}
