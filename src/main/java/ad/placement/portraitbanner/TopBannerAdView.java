/*
 * Hosts the app's top banner. Each refresh asks the imported AdManager for the App page's
 * TopBanner ad and its provider, builds at most one AdEvent for that provider, and lets an
 * AdRequest start it. The event attaches its view through onGetView and reveals the container
 * through onShow. Unlike PortraitBannerAdView, the runnable never reschedules itself, so a refresh
 * happens only when init or onStart posts it. onDestroy cancels any pending refresh and destroys
 * the last attached view when it is a NativeExpressADView.
 */
package ad.placement.portraitbanner;

import ad.common.AdEvent;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.placement.banner.BannerAdParams;
import ad.protocol.AdBeanX;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huanxi.toutiao.ad.AdManager;
import com.huanxifin.sdk.rpc.Ad;
import com.huanxifin.sdk.rpc.AdPageType;
import com.huanxifin.sdk.rpc.AdProvider;
import com.huanxifin.sdk.rpc.AdType;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;

public class TopBannerAdView extends FrameLayout implements BasePortraitBannerAd.OnBannerAdListener {
    private static final String TAG = "LehooAdBannerView";
    private Context mContext;

    public TopBannerAdView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TopBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }


    public void init() {
        // The container stays hidden until an event calls onShow; removing callbacks before
        // posting keeps repeated init calls from queuing duplicate refreshes.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        removeCallbacks(refreshAdRunnable);
        post(refreshAdRunnable);
        setVisibility(GONE);
    }

    public TopBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    private AdRequest mAdRequest = new AdRequest();

    private Runnable refreshAdRunnable = new Runnable() {
        @Override
        public void run() {
            mAdRequest.setAdEvents(fillPlayBannerAdEvents());
            mAdRequest.requestFirstAd();
            // The container is hidden after the request starts and becomes visible again only
            // through onShow.
            setVisibility(GONE);
        }
    };


    /**
     * 顶部横幅广告
     */
    private ArrayList<AdEvent> fillPlayBannerAdEvents() {
        ArrayList<AdEvent> adEvents = new ArrayList<>();

        Ad ad = AdManager.get().getAd(AdPageType.App, AdType.TopBanner);
        // When no provider is found, the list stays empty and AdRequest has nothing to run.
        AdProvider provider = AdManager.get().getProvider(ad);

        if (provider != null) {
            BannerAdParams params = new BannerAdParams();
            params.setAd(ad, provider);
            Log.i(TAG, "top banner " + provider.getType());
            // Jrtt gets placement type 3, which sends TTPortraitBannerAd down its feed path, and
            // Gdt gets type 5. Ruishi keeps whatever placement type BannerAdParams starts with,
            // and any other type adds nothing.
            switch (provider.getType()) {
                case Jrtt:
                    params.setPlacementType(3);
                    adEvents.add(new TTPortraitBannerAd(mContext, params, this));
                    break;
                case Gdt:
                    params.setPlacementType(5);
                    adEvents.add(new GDTPortraitBannerAd(mContext, params, this));
                    break;
                case Ruishi:
                    adEvents.add(new VLionPortraitBannerAd(mContext, params, this));
                    break;
            }
        }

        return adEvents;
    }

    /**
     * 视频播放页
     */
    private ArrayList<AdEvent> fillPlayBannerAdEvents(AdBeanX.ConfigsBean.AdBean adBean) {
        // Builds one event per configured player-page unit and skips null units. Type 2 units
        // yield CustomPortraitBannerAd only for content_type 1; other units are matched on their
        // provider code.
        ArrayList<AdEvent> adEvents = new ArrayList<>();
        AdParams mAdParams;
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean child : adBean.getUnits()) {
            if (child == null) continue;
            mAdParams = new AdParams()
                    .setUnitsBean(child)
                    .setPage("player")
                    .setType("banner")
                    .setAdId(adBean.getId());
            if (child.getType() == 2) {
                if (child.getCustomBean().getContent_type() == 1) {
                    adEvents.add(new CustomPortraitBannerAd(child, mContext, mAdParams, this));
                }
            } else {
                //第三方
                switch (ad.common.AdManager.get().getProvider(child.getProvider_id())) {
                    case 2:
                        adEvents.add(new GDTPortraitBannerAd(mContext, mAdParams, this));
                        break;
                    case 1:
                        adEvents.add(new BaiduPortraitBannerAd(mContext, mAdParams, this));
                        break;
                    case 4:
                        adEvents.add(new PlatformPortraitBannerAd(mContext, mAdParams, this));
                        break;
                    case 6:
                        adEvents.add(new TTPortraitBannerAd(mContext, mAdParams, this));
                        break;
                }
            }
        }
        return adEvents;
    }

    @Override
    public void onShow() {
        if (mOnViewListener != null) {
            mOnViewListener.onVisible(true);
        }
        setVisibility(VISIBLE);
    }

    private View mView;

    @Override
    public void onGetView(View view) {
        removeAllViews();
        addView(view);
        // Keeps the last attached view so onDestroy can release it.
        mView = view;
    }

    public void showBannerAd(View view) {

    }


    public void onStart() {
        // Runs a refresh immediately; since the runnable does not repost itself, this and init are
        // the only triggers.
        removeCallbacks(refreshAdRunnable);
        post(refreshAdRunnable);
    }

    public void onStop() {
        removeCallbacks(refreshAdRunnable);
    }

    public void onDestroy() {
        removeCallbacks(refreshAdRunnable);
        refreshAdRunnable = null;
        if (mView != null) {
            // Only a NativeExpressADView gets an explicit destroy; other view types are left in
            // the container as they are.
            if (mView instanceof NativeExpressADView) {
                ((NativeExpressADView) mView).destroy();
            }
        }
    }

    private OnViewListener mOnViewListener;

    public interface OnViewListener {
        void onVisible(boolean isShow);
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        mOnViewListener = onViewListener;
    }

}
