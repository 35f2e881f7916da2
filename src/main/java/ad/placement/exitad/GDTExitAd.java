/*
 * Exit-prompt ad under provider code 2 with two loaders chosen by placement type. Type 2 loads a
 * template ad into its own inflated layout and dialog. Any other type loads a native ad whose
 * image goes into the shared ExitAdView. Both loaders call onSucceed before checking isValid for
 * the index, and call onFailed on load errors. Dismissing either dialog runs the listener's
 * onDismiss.
 */
package ad.placement.exitad;

import ad.AdEnvironment;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.utils.AdUtils;
import ad.utils.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTExitAd extends BaseExitAd {

    private static final String TAG = "GDTExitAd";

    /**
     * Dialog for the template path only; the native path keeps its dialog inside mExitAdView,
     * which the private dismissDialog here does not touch.
     */
    private Dialog mDialog;
    /**
     * Last loaded template view, destroyed before a newer one replaces it.
     */
    private NativeExpressADView mNativeExpressADView;
    private ExitAdView mExitAdView;

    public GDTExitAd(AdParams adParams, Activity activity, OnExitListener onExitListener) {
        super(adParams, activity, onExitListener, 2);
        mExitAdView = new ExitAdView(activity, onExitListener);
    }

    @Override
    public void requestAd(final int index) {
        // Placement type 2 selects the template loader; every other value uses the native loader
        // with explicit ids.
        if (getAdParams().getPlacementType() == 2) {
            initGdtAdFromTpl(index);
        } else {
            initGdtAd(mActivity, index, getAdParams().getPlacementId(), getAdParams().getProviderId(), getAdParams().getUnitId(), getAdParams().getAdId());
        }
    }

    public void initGdtAd(Activity activity, final int index, final String placementId, final int providerId, final int unitId, final int adId) {
        // The app key comes from AdManager by provider id and the placement id from the params;
        // the listener's callbacks settle this index.
        NativeAD nad = new NativeAD(AdEnvironment.getInstance().getContext(), AdManager.get().getAdKey(providerId), placementId, new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                Log.i(TAG, "initGDTAd, onADLoaded! listSize = " + list.size());

                // onSucceed runs even when isValid then rejects the index, so a late load counts
                // as a success without being shown or reported as an impression.
                onSucceed(index);

                if(isValid(index)) {
                    showGdtDialog(list, unitId, adId);
                    AdManager.get().reportAdEventExplicit(AdManager.StatType.Impression, adId, unitId);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "initGDTAd, onNoAD! messageId = " + adError.getErrorCode());
                onFailed(index);
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                Log.i(TAG, "initGDTAd, onADStatusChanged!");
            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                Log.i(TAG, "initGDTAd, onADError!");
                // An error on the ad data after loading is also treated as a failure for this
                // index.
                onFailed(index);
            }
        });

        // Reported before loadAD, so the request counts even if loading fails at once.
        AdManager.get().reportAdEventExplicit(AdManager.StatType.Request, adId, unitId);
        nad.loadAD(1);
    }

    private void showGdtDialog(List<NativeADDataRef> list, int unitId, int adId) {
        // initView replaces the shared view's widgets, so the handlers below must be attached
        // after it.
        mExitAdView.initView();
        final NativeADDataRef nativeADDataRef = AdUtils.getGDTNativeResponse(list, 0);
        mExitAdView.mImage.setImageURI(nativeADDataRef.getImgUrl());

        // Exposure is reported against the image view as soon as the image is set, before the
        // dialog is shown.
        nativeADDataRef.onExposured(mExitAdView.mImage);

        // Both click handlers close the dialog first and pass the click to the native data object;
        // only the image click also reports a click to AdManager.
        mExitAdView.mImage.setOnClickListener(v -> {
            mExitAdView.dismissDialog();

            nativeADDataRef.onClicked(v);
            AdManager.get().reportAdEventExplicit(AdManager.StatType.Click, adId, unitId);
        });

        mExitAdView.mLogo.setVisibility(View.VISIBLE);
        mExitAdView.mLogo.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.gdt_logo));

        mExitAdView.mRightButton.setOnClickListener(v -> {
            mExitAdView.dismissDialog();

            nativeADDataRef.onClicked(v);
        });

        mExitAdView.show();
    }

    public void initGdtAdFromTpl(final int index) {
        // Width and height use the same 294 dp value, so the dialog content box is square.
        final int AD_SIZE_PIXELS_WIDTH = Utils.dip2px(mActivity, 294.0F);
        final int AD_SIZE_PIXELS_HEIGHT = Utils.dip2px(mActivity, 294.0F);

        // The layout is inflated once per request and placed in the dialog built when the ad
        // loads.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_preinsert_ad_mi, null);
        final ViewGroup container = layout.findViewById(R.id.ad_content_view);
        // 广告面板内添加关闭按钮
        View quitBtnLayer = layout.findViewById(R.id.ad_close_btn);
        // The close button only dismisses and does not call onExit, so the app stays open.
        quitBtnLayer.setOnClickListener(v -> dismissDialog());

        Button exitBtn = (Button) layout.findViewById(R.id.btn_left);
        exitBtn.setOnClickListener(v -> {
            dismissDialog();
            if (mListener != null) {
                mListener.onExit();
            }
        });
        exitBtn.setText(R.string.quit);

        // Reported before the ad object is created, so the request counts even when onNoAD
        // follows.
        AdManager.get().reportAdEventRequest(getAdParams());
        // FULL_WIDTH with AUTO_HEIGHT asks the SDK to size the ad to the container width; the
        // square dialog size is applied separately below.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(mActivity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                AdManager.get().getAdKey(getAdParams().getProviderId()), getAdParams().getPlacementId(),
                new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "AdError : " + adError.getErrorMsg() + ", error code = " + adError.getErrorCode());
                onFailed(index);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i(TAG, "onADLoaded: " + adList.size());

                onSucceed(index);
                if(isValid(index)) {
                    try {
                        // An empty list or any error while building the dialog is caught and
                        // reported as a failure for this index. The earlier ad view is destroyed.
                        if (mNativeExpressADView != null) mNativeExpressADView.destroy();
                        mNativeExpressADView = adList.get(0);
                        mNativeExpressADView.render();

                        RelativeLayout.LayoutParams adContainLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        adContainLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                        // Removes any view from an earlier load, so only the newest ad sits in the
                        // container.
                        container.removeAllViews();
                        container.addView(mNativeExpressADView, adContainLp);

                        mDialog = new Dialog(mActivity, R.style.dialog);
                        // This dialog is cancelable, so the back key closes it and runs the
                        // dismiss listener below.
                        mDialog.setCancelable(true);
                        mDialog.setOnDismissListener(dialog -> {
                            if (mListener != null) {
                                mListener.onDismiss();
                            }
                            // Clearing the field makes later dismissDialog calls do nothing until
                            // a new dialog is built.
                            mDialog = null;
                        });

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AD_SIZE_PIXELS_WIDTH, AD_SIZE_PIXELS_HEIGHT);
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

                        mDialog.setContentView(layout, lp);
                        mDialog.show();

                        if (mListener != null) {
                            mListener.onShowDialog(mDialog);
                        }
                    } catch(Exception e) {
                        onFailed(index);
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onRenderFail " );
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onRenderFail");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onADExposure");
                // Impression is reported on the SDK's exposure callback, not when the dialog is
                // shown.
                AdManager.get().reportAdEventImpression(getAdParams());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onADClicked");
                AdManager.get().reportAdEventClick(getAdParams());
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onADClosed");
                // Closing the ad from its own control dismisses the dialog, which in turn calls
                // onDismiss on the listener.
                dismissDialog();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.d(TAG, "onADCloseOverlay");
            }
        });

        // Video options are set before loadAD so they apply to the loaded ad; playback is not
        // muted.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(false)
                .build();

        nativeExpressAD.setVideoOption(option);
        nativeExpressAD.loadAD(1);
    }

    /**
     * Closes only the template-path dialog; a null field means none was built or it is already
     * dismissed.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
