/*
 * Loads an insert ad through the com.qq.e ads SDK, choosing one of two ways from the placement
 * type. Type 2 uses the SDK's InterstitialAD shown as a popup window. Any other type loads one
 * native ad and shows its image in the dialog_preinsert layout inside the root view. Both paths
 * send the request statistic before loading and an impression only on a valid success.
 * closeInsertAd uses the null check on mGDTInterstitialAD to tell the interstitial path from the
 * native one.
 */
package ad.placement.insert;

import ad.AdEnvironment;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.utils.AdUtils;
import ad.utils.Utils;
import ad.view.DraweeContentView;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.R;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GDTInsertAd extends BaseInsertAd {
    private static final String TAG = "GDTInsertAd";

    /**
     * Set only by initGDTPreInsertAd. It stays null on the native path and is not cleared on
     * close.
     */
    private InterstitialAD mGDTInterstitialAD;

    public GDTInsertAd(Activity activity, AdParams adParams, RelativeLayout rootView, OnInsertAdListener onInsertAdListener) {
        super(activity, adParams, rootView, onInsertAdListener);
        // Every request from this instance is made with provider 2.
        getAdParams().setProvider(2);
    }

    @Override
    public void requestAd(int index) {
        Log.i(TAG, "requestAd index = " + index);
        if (getAdParams().getPlacementType() == 2) {
            initGDTPreInsertAd(index);
        } else {
            initGDTPreInsertFeedAd(index);
        }
    }

    /**
     * 初始化广点通插屏广告
     */
    private void initGDTPreInsertAd(final int index) {
        // The app key is looked up in AdManager by provider id, and the placement id comes from
        // the params.
        mGDTInterstitialAD = new InterstitialAD(mActivity, AdManager.get().getAdKey(getAdParams().getProviderId()), getAdParams().getPlacementId());
        mGDTInterstitialAD.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i(TAG, "initGDTPreInsertAd onADReceive()!");
                // Success is reported for index before isValid is checked. Showing, the listener
                // callbacks and the impression happen only while isValid still accepts index.
                onSucceed(index);
                if (isValid(index)) {
                    // The SDK draws this popup itself, so nothing is added to mRootView on this
                    // path. closeInsertAd dismisses it through closePopupWindow.
                    mGDTInterstitialAD.showAsPopupWindow();
                    if (mOnInsertAdListener != null) {
                        mOnInsertAdListener.onGetInsertAd(GDTInsertAd.this);
                        mOnInsertAdListener.onShow();
                    }
                    AdManager.get().reportAdEventImpression(getAdParams());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // No ad counts as failure for this index, and no impression is sent.
                Log.i(TAG, "initGDTPreInsertAd onNoAD():" + adError.getErrorCode());
                onFailed(index);
            }
        });
        AdManager.get().reportAdEventRequest(getAdParams());
        mGDTInterstitialAD.loadAD();
    }

    private void initGDTPreInsertFeedAd(final int index) {
        // Inflated hidden before loading starts. It becomes visible only in onADLoaded when the
        // index is still valid.
        final View mPreInsertAdGdt = LayoutInflater.from(mContext).inflate(R.layout.dialog_preinsert, null);
        mPreInsertAdGdt.findViewById(R.id.quit_down).setVisibility(View.GONE);
        mPreInsertAdGdt.setVisibility(View.GONE);
        // The native loader is given the context from AdEnvironment, not mActivity.
        NativeAD nativeAD = new NativeAD(AdEnvironment.getInstance().getContext(), AdManager.get().getAdKey(getAdParams().getProviderId()), getAdParams().getPlacementId(), new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                Log.i(TAG, "initGDTAd, onADLoaded! listSize = " + list.size());
                onSucceed(index);
                if (isValid(index)) {
                    mPreInsertAdGdt.setVisibility(View.VISIBLE);
                    final DraweeContentView mContentView = (DraweeContentView) mPreInsertAdGdt.findViewById(R.id.ad_content_view);
                    // Uses entry 0 of the loaded list. loadAD(1) below asks for a single ad.
                    final NativeADDataRef nrAd = AdUtils.getGDTNativeResponse(list, 0);
                    mContentView.loadImage(nrAd.getImgUrl());
                    // Exposure is reported to the SDK with the content view as soon as image
                    // loading starts.
                    nrAd.onExposured(mContentView);
                    mContentView.setOnClickListener((view) -> {
                        // The ad is closed and the root emptied first. Then the SDK click is
                        // reported with the clicked view, and then the AdManager click statistic
                        // is sent.
                        closeInsertAd();
                        nrAd.onClicked(view);
                        AdManager.get().reportAdEventClick(getAdParams());
                    });
                    ImageButton closeButton = (ImageButton) mPreInsertAdGdt.findViewById(R.id.ad_close_btn);
                    closeButton.setVisibility(View.VISIBLE);
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeInsertAd();
                        }
                    });
                    ImageView logoView = (ImageView) mPreInsertAdGdt.findViewById(R.id.ad_logo);
                    logoView.setVisibility(View.VISIBLE);
                    logoView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gdt_logo));
                    if (mOnInsertAdListener != null) {
                        mOnInsertAdListener.onGetInsertAd(GDTInsertAd.this);
                        mOnInsertAdListener.onShow();
                    }
                    AdManager.get().reportAdEventImpression(getAdParams());
                }
            }

            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
                Log.i(TAG, "initGDTAd, onADStatusChanged!");
            }

            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                Log.i(TAG, "initGDTAd, onADError!");
                // An error on a loaded ad marks this index failed, the same as onNoAD below.
                onFailed(index);
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "initGDTAd, onNoAD! messageId = " + adError.getErrorCode());
                onFailed(index);
            }
        });
        // The request is counted, and the hidden layout is attached centred in the root before
        // loadAD. That way it is already in place when onADLoaded makes it visible.
        AdManager.get().reportAdEventRequest(getAdParams());
        Utils.dip2px(mContext, 250);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRootView.addView(mPreInsertAdGdt, lp);
        nativeAD.loadAD(1);
    }

    @Override
    public void closeInsertAd() {
        // Only the interstitial path has a popup to close. The native path relies on
        // removeAllViews.
        if (mGDTInterstitialAD != null) {
            mGDTInterstitialAD.closePopupWindow();
        }
        mRootView.removeAllViews();
        super.closeInsertAd();
    }

}
