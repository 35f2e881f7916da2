/*
 * Requests an exit ad from the self-hosted ad platform through a TimeoutAdController and, when
 * data arrives, fills the shared ExitAdView dialog with it. requestAd passes the placement,
 * provider, unit and ad ids from AdParams into initPlatformAd. Its listener reports success or
 * failure for the request index and shows the dialog only when isValid accepts that index.
 * Request, impression and click statistics go to AdManager, keyed by adId and unitId.
 */
package ad.placement.exitad;

import ad.PlatformAdParams;
import ad.bean.Ad;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.controller.BaseAdController;
import ad.controller.BaseAdControllerListener;
import ad.controller.TimeoutAdController;
import ad.utils.AdUtils;
import ad.view.AdContentView;
import ad.view.AdFinishEvent;
import ad.view.DraweeContentView;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.huanxi.toutiao.R;

public class PlatformExitAd extends BaseExitAd {
    private static String TAG = "SSPExitAd";

    /**
     * Created once in the constructor and re-initialised by each showQuitPlayingDialog call, so
     * every ad this instance shows reuses one dialog view.
     */
    private ExitAdView mExitAdView;

    public PlatformExitAd(AdParams adParams, Activity activity, OnExitListener onExitListener) {
        // The trailing 4 is the same value PlatformInsertAd sets as its provider.
        super(adParams, activity, onExitListener, 4);
        mExitAdView = new ExitAdView(activity, onExitListener);
    }

    @Override
    public void requestAd(int index) {
        initPlatformAd(mActivity, index, getAdParams().getPlacementId(), getAdParams().getProviderId(),  getAdParams().getUnitId(), getAdParams().getAdId());
    }
    /**
     * 自建平台
     */
    public void initPlatformAd(final Activity activity, final int index, String adPlacementId, final int provider, final int unitId, final int adId) {
        // A new controller is built for each request. The listener captures this final local, so
        // onReceiveData reads this request's data rather than data from a later request.
        final TimeoutAdController mAdController = new TimeoutAdController(activity);
        PlatformAdParams mPlatformAdParams = new PlatformAdParams();
        mPlatformAdParams.appKey = AdManager.get().getAdKey(provider);
        mPlatformAdParams.adPlacementId = adPlacementId;
        // Asks for a float-type ad and declares support for html5, gdt-flagged and deeplink ads.
        // For gdt-flagged ads, showQuitPlayingDialog also shows the logo.
        mPlatformAdParams.adType = "float";
        mPlatformAdParams.html5 =  true;
        mPlatformAdParams.gdt =  true;
        mPlatformAdParams.isSupportDeeplink = true;
        mAdController.setPlatformAdParams(mPlatformAdParams);
        AdContentView adContentView = new DraweeContentView(activity);
        mAdController.setContentView(adContentView);
        mAdController.setControllerListener(new BaseAdControllerListener<Ad>() {
            @Override
            public void onReceiveData(Ad data) {
                Log.i(TAG, "[onReceiveData]");
                // Success is reported for index before isValid is checked. The dialog and the
                // impression statistic follow only while isValid still accepts index.
                onSucceed(index);
                if (isValid(index)) {
                    showQuitPlayingDialog(mAdController ,activity, unitId, adId);
                    AdManager.get().reportAdEventExplicit(AdManager.StatType.Impression, adId, unitId);
                }
            }
            @Override
            public void onFinish(AdFinishEvent adFinishEvent) {
                Log.i(TAG, "[onFinish] description=>"+ adFinishEvent);
                // Every finish event, whatever it describes, counts as a failure for this index.
                onFailed(index);
            }

        });
        // The request statistic is sent before requestData, so it is counted even when the request
        // later fails.
        AdManager.get().reportAdEventExplicit(AdManager.StatType.Request, adId, unitId);
        mAdController.requestData();
    }

    /**
     * Reads the ad from the controller. With no ad data it returns at once, so no dialog, click
     * handler or show report is set up.
     */
    public void showQuitPlayingDialog(BaseAdController mAdController , Activity activity, int unitId, int adId) {
        Log.i(TAG, "[showQuitPlayingDialog] mExitPlayerAd=>");
        final Ad adData = mAdController.getAdData();
        if (adData == null) {
            return;
        }
        mExitAdView.initView();
        // Clicking the image closes the dialog first. For gdt-flagged ads it passes the image view
        // to inflateUrlWithPosition, then sends both click statistics and opens the ad's target
        // with mActivity.
        mExitAdView.mImage.setOnClickListener((view) -> {
            mExitAdView.dismissDialog();
            if (AdUtils.isGdt(adData)){
                AdUtils.inflateUrlWithPosition(adData, mExitAdView.mImage);
            }
            AdManager.get().reportAdEventExplicit(AdManager.StatType.Click, adId, unitId);
            AdUtils.reportAdClickEvent(adData);
            AdUtils.loadAdClickEvent(adData, mActivity);
        });
        if (AdUtils.isGdt(adData)){
            mExitAdView.mLogo.setVisibility(View.VISIBLE);
            mExitAdView.mLogo.setImageDrawable(activity.getResources().getDrawable(R.drawable.gdt_logo));
        }
        // The right button also opens the ad and reports the ad's own click event, but unlike the
        // image it sends no AdManager Click statistic.
        mExitAdView.mRightButton.setOnClickListener((view) -> {
            mExitAdView.dismissDialog();
            AdUtils.reportAdClickEvent(adData);
            AdUtils.loadAdClickEvent(adData, mActivity);
        });
        mExitAdView.show();
        // The ad's show event is reported after show() is called, for each ad that reaches this
        // point.
        AdUtils.reportAdShowEvent(adData);
     }

}
