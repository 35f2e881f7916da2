/*
 * Hosts the news-detail big image ad in a FrameLayout, with the same flow as the portrait banner
 * host. A posted runnable asks the app's ad manager for the NewsDetail BigAd slot, wraps its
 * provider in one ad event, and passes the list to an AdRequest. The event calls onGetView to
 * place its view and onShow to reveal it; until then each refresh keeps this view GONE. Callers
 * run init, then onStart, onStop and onDestroy.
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
import java.util.List;

public class BannerImageAdView extends FrameLayout implements BasePortraitBannerAd.OnBannerAdListener {
    private static final String TAG = "LehooAdBannerView";

    private OnViewListener mOnViewListener;
    private Context mContext;
    private AdRequest mAdRequest = new AdRequest();
    /**
     * Last ad view added, kept so that a replaced NativeExpressADView, or the one still shown at
     * onDestroy, can be destroyed.
     */
    private View mView;

    /**
     * Rebuilds the event list on every run and hides the view until the new event calls onShow.
     */
    private Runnable refreshAdRunnable=new Runnable() {
        @Override
        public void run() {
            mAdRequest.setAdEvents(fillPlayBannerAdEvents());
            mAdRequest.requestFirstAd();
            setVisibility(GONE);
        }
    };

    public BannerImageAdView(Context context) {
        super(context);
        mContext=context;
    }

    public BannerImageAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public BannerImageAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    public void init() {

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Removing before posting keeps at most one refresh queued.
        removeCallbacks(refreshAdRunnable);
        post(refreshAdRunnable);
        setVisibility(GONE);
    }
    /**
     * 填充广告请求事件
     *
     */

    private ArrayList<AdEvent> fillPlayBannerAdEvents() {
        // Unlike the banner host, Gdt gets placement type 5 here, which sends GDTPortraitBannerAd
        // to its NativeExpressAD template path instead of BannerView. Baidu still gets 4 and Jrtt
        // keeps the default. A null provider or any other type leaves the list empty.
        ArrayList<AdEvent> adEventList = new ArrayList<>();
        Ad ad = AdManager.get().getAd(AdPageType.NewsDetail, AdType.BigAd);
        AdProvider provider = AdManager.get().getProvider(ad);

        if(provider != null){
            BannerAdParams params = new BannerAdParams();
            params.setAd(ad, provider);
            switch (provider.getType()){
                case Gdt:
                    Log.i("yian", "banner gdt");
                    params.setPlacementType(5);
                    adEventList.add(new GDTPortraitBannerAd(mContext, params, this));
                    break;
                case Baidu:
                    Log.i("yian", "banner baidu");
                    params.setPlacementType(4);
                    adEventList.add(new BaiduPortraitBannerAd(mContext, params, this));
                    break;
                case Jrtt:
                    Log.i("yian", "banner tt");
                    adEventList.add(new TTPortraitBannerAd(mContext, params, this));
                    break;
            }
        }



        return adEventList;
    }



    /**
     * Builds one event per non-null unit, each tagged page player and type banner. Custom units
     * (type 2) count only with content type 1. Other units map their provider id through
     * ad.common.AdManager: 4, 2, 1 and 6 pick the platform, GDT, Baidu and TT classes, and any
     * other id adds nothing.
     */
    private ArrayList<AdEvent> fillPlayBannerAdEvents(AdBeanX.ConfigsBean.AdBean adBean) {

       ArrayList<AdEvent> adEventList = new ArrayList<>();

       List<AdBeanX.ConfigsBean.AdBean.UnitsBean> unitsBeanList = adBean.getUnits();
       for(AdBeanX.ConfigsBean.AdBean.UnitsBean unitsBean:unitsBeanList){
           if(unitsBean == null){
               continue;
           }
           AdParams adParams = new AdParams()
                   .setUnitsBean(unitsBean)
                   .setPage("player")
                   .setType("banner")
                   .setAdId(adBean.getId());

           int unitType = unitsBean.getType();
           if(unitType == 2){
               //自定义广告
               if(unitsBean.getCustomBean().getContent_type() == 1){
                   adEventList.add(new CustomPortraitBannerAd(unitsBean, mContext, adParams, this));
               }

           }else{
               int ProviderId=ad.common.AdManager.get().getProvider(unitsBean.getProvider_id());
               switch (ProviderId){
                   case 4:
                       adEventList.add(new PlatformPortraitBannerAd(mContext, adParams, this));
                       break;
                   case 2:
                       adEventList.add(new GDTPortraitBannerAd(mContext, adParams, this));
                       break;
                   case 1:
                       adEventList.add(new BaiduPortraitBannerAd(mContext, adParams, this));
                       break;
                   case 6:
                       adEventList.add(new TTPortraitBannerAd(mContext, adParams, this));
                       break;

               }
           }

       }
       return adEventList;
    }


    @Override
    public void onShow() {
        if(null != mOnViewListener ){
            mOnViewListener.onVisible(true);
        }
        setVisibility(VISIBLE);
    }

    /**
     * The old view is destroyed only when it is a NativeExpressADView and not the view being added
     * again.
     */
    @Override
    public void onGetView(View view) {
        removeAllViews();
        if (mView instanceof NativeExpressADView && mView != view) ((NativeExpressADView) mView).destroy();
        mView = view;
        addView(mView);
    }

    public void showBannerAd(View view) {}

    /**
     * Posts a fresh request; onStop only cancels a queued one.
     */
    public void onStart(){
        removeCallbacks(refreshAdRunnable);
        post(refreshAdRunnable);
    }

    public void onStop() {

        removeCallbacks(refreshAdRunnable);
    }

    public void onDestroy() {
        removeCallbacks(refreshAdRunnable);
        refreshAdRunnable = null;
        if(null != mView && (mView instanceof NativeExpressADView)){
            ( (NativeExpressADView) mView).destroy();
        }
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        this.mOnViewListener = onViewListener;
    }

    public interface OnViewListener{
        void onVisible(boolean visible);
    }
}
