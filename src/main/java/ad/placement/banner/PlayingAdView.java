/*
 * Runs a timed overlay banner cycle for a player screen. showAd schedules a first attempt after
 * one minute. Each attempt either hides at once in portrait, or builds banner ad events from the
 * "player"/"overlaybanner" config and requests them. Every hide clears the container and schedules
 * the next attempt ten minutes later, so the show and hide runnables keep each other going until
 * release removes both or the ad manager declines. Banner ads call back through OnBannerAdListener
 * to place their view, show it or close it, and visibility changes are passed on to an optional
 * AdViewListener.
 */
package ad.placement.banner;

import ad.common.AdEvent;
import ad.common.AdManager;
import ad.common.AdParams;
import ad.common.AdRequest;
import ad.common.AdViewListener;
import ad.protocol.AdBeanX;
import ad.utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huanxi.toutiao.R;

import java.util.ArrayList;

public class PlayingAdView extends RelativeLayout implements BaseBannerAd.OnBannerAdListener {
	public static final String TAG  = "PlayerChildViewContainer";
	/**
	 * How long a loaded banner stays up before the hide runnable fires: 1000*10 = 10 000 ms, ten
	 * seconds.
	 */
	private static final int BANNER_AD_SHOWING_DURATION = 1000*10;
	/**
	 * Delay from showAd to the first attempt: 60 000 ms, one minute.
	 */
	private static final int BANNER_AD_SHOWING_FIRST_DELAY = 1000*60;
	/**
	 * Gap between a hide and the next attempt: 600 000 ms, ten minutes.
	 */
	private static final int BANNER_AD_SHOWING_INTERVAL = 1000*60*10;
	
	private RelativeLayout mBottomAdContainer;
	
	private AdRequest mBannerAdRequest;
	
	private Context mContext;
	
	/**
	 * Set when a landscape request starts; setOrientation reads it to decide whether switching to
	 * portrait must hide a banner.
	 */
	private boolean mIsShowBottomAd = false;
	
	/**
	 * 1 means portrait; the show runnable treats any other value as landscape.
	 */
	private int mOrientation = 1;//竖屏
	
	private Activity mActivity;

	/**
	 * True from showBannerView until hideBannerView; exposed through isPlayingAdShow.
	 */
	private boolean mIsPlayingAdShow;

	
	public boolean isPlayingAdShow() {
		return mIsPlayingAdShow;
	}

	public PlayingAdView(Context context) {
		this(context,null);
	}
	
	public PlayingAdView(Context context, AttributeSet attrs) {
		this(context, attrs,-1);
	}
	
	public PlayingAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mBannerAdRequest = new AdRequest();
		mContext = context;
		// The context is cast to Activity, so this view must be created with one; each banner ad
		// built later receives this Activity.
		mActivity = (Activity)context;
		init();
	}
	
	private void init() {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mBottomAdContainer = new RelativeLayout(mContext);
		// The starting box is 320 x 50 dp at the bottom, with a 5 dp left margin and a 45 dp
		// bottom margin; addAdViewToBottomContainer later replaces these params.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(mContext, 320), Utils.dip2px(mContext, 50));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.setMargins(Utils.dip2px(mContext,5), 0, 0, Utils.dip2px(mContext,45));
		mBottomAdContainer.setPadding(0, 0, 0, Utils.dip2px(mContext, 45));
		// Stays INVISIBLE until a banner ad calls onShow.
		mBottomAdContainer.setVisibility(View.INVISIBLE);
		addView(mBottomAdContainer,params);
	}
	
	/**
	 *外部调用函数，重置方法
	 */
	public void showAd(){
		showLandscapeBannerAd();
	}
	
	private void showLandscapeBannerAd() {
		/**
		 * 先移除之前的、再重新作显示延迟
		 */
		removeCallbacks(mRunnableShowBannerAd);
		// Removing first leaves only one pending show, so repeated showAd calls restart the
		// one-minute wait instead of stacking attempts.
		postDelayed(mRunnableShowBannerAd, BANNER_AD_SHOWING_FIRST_DELAY);
	}
	
	/**
	 * Hides the banner and schedules the next attempt; every path that ends a display runs this,
	 * which keeps the ten-minute cycle going.
	 */
	Runnable mRunnableHideBannerAd = new Runnable() {
		
		@Override
		public void run() {
			hideLandscapeBannerAd();
			removeCallbacks(mRunnableShowBannerAd);
			postDelayed(mRunnableShowBannerAd, BANNER_AD_SHOWING_INTERVAL);
		}
	};
	
	public void postHideBannerRunnable(int duration) {
		// Replacing any pending hide keeps at most one queued, and the last call's delay wins.
		removeCallbacks(mRunnableHideBannerAd);
		postDelayed(mRunnableHideBannerAd, duration);
	}
	
	Runnable mRunnableShowBannerAd = () -> {
		// When the manager declines, nothing is rescheduled, so the cycle stops until showAd is
		// called again.
		if (!AdManager.get().shouldShowAd("player", "overlaybanner")) return;
		// Portrait makes no request, but the immediate hide still schedules the next attempt ten
		// minutes later.
		if (mOrientation == 1) {
			/**
			 * 若是竖屏时有广告，则请求完立刻点移除广告
			 */
			postHideBannerRunnable(0);
		}else {
			initLandscapeBannerAd();
		}
	};
	
	private void initLandscapeBannerAd() {
        mIsShowBottomAd = true;
        AdBeanX.ConfigsBean.AdBean childAdBean = AdManager.get().getChildAdBean("player", "overlaybanner");
        // A missing config returns without posting a hide, so no further attempt is scheduled from
        // here.
        if (childAdBean == null) {
        	return;
        }
        mBannerAdRequest.setAdEvents(fillLandscapeBannerAdEvents(childAdBean));
        // Success keeps the banner up for 10 s and failure hides it at once; either way the hide
        // runnable then schedules the next attempt.
        mBannerAdRequest.setOnSucceedListener(() -> {
            postHideBannerRunnable(BANNER_AD_SHOWING_DURATION);
        });
        mBannerAdRequest.setOnFailedListener(() -> {
        	postHideBannerRunnable(0);
        });
        mBannerAdRequest.requestFirstAd();
    }
	
	/**
	 * Builds one event per usable unit, in unit order. Type 2 units become custom banners only
	 * when their content type is 1. Other units are mapped by the manager's provider value 1, 2, 4
	 * or 6. Null units and unmatched values are skipped, so the list can be empty.
	 */
	private ArrayList<AdEvent> fillLandscapeBannerAdEvents(AdBeanX.ConfigsBean.AdBean bean) {
        ArrayList<AdEvent> list = new ArrayList<>();
        for (AdBeanX.ConfigsBean.AdBean.UnitsBean unit : bean.getUnits()) {
            if (unit == null) continue;
            AdParams params = new AdParams()
                    .setUnitsBean(unit)
                    .setPage("player")
                    .setType("overlaybanner")
                    .setAdId(bean.getId());
            if (unit.getType() == 2) {
                if (unit.getCustomBean().getContent_type() == 1) {
                    list.add(new CustomBannerAd(unit,params,mActivity,mBottomAdContainer,this));
                }
            } else {
              //确认广告是否需要显示
                int providerId = unit.getProvider_id();
                int provider = AdManager.get().getProvider(providerId);
                if (provider == 1) {
                    list.add(new BaiduBannerAd(params,mActivity,mBottomAdContainer,this));
                } else if (provider == 2) {
                    list.add(new GDTBannerAd(params,mActivity,mBottomAdContainer,this));
                } else if (provider == 4) {
                    list.add(new PlatformBannerAd(params,mActivity,mBottomAdContainer,this));
                } else if (provider == 6) {
                    list.add(new TTBannerAd(params,mActivity,mBottomAdContainer,this));
                }
            }

        }
        
        return list;
    }
	
	private void addAdViewToBottomContainer(View view) {
		mBottomAdContainer.removeAllViews();
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// 宽度取屏幕宽高中较小的一边
		containerParams.width = Utils.getWinWidth(mContext) > Utils.getWinHeight(mContext) ? Utils.getWinHeight(mContext) : Utils.getWinWidth(mContext);
		containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		containerParams.setMargins(Utils.dip2px(mContext,5), 0, 0, Utils.dip2px(mContext,5));
		mBottomAdContainer.setLayoutParams(containerParams);
		// The close icon's rules refer to the ad view by id, so a view without an id gets a
		// generated one.
		if (view.getId() == View.NO_ID) view.setId(View.generateViewId());
		mBottomAdContainer.addView(view);
		ImageView closeImageView = new ImageView(mContext);
		closeImageView.setImageResource(R.drawable.ad_close);
		closeImageView.setOnClickListener(v-> {closeBannerAd();});
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeParams.addRule(ALIGN_TOP, view.getId());
		closeParams.addRule(ALIGN_RIGHT, view.getId());
		mBottomAdContainer.addView(closeImageView, closeParams);
	}
	
	private void closeBannerAd() {
		//由于拥有点击关闭按钮和定时隐藏的两个方法，所以重复调起方法时，先移除之前的动作，再重新执行。
		removeCallbacks(mRunnableHideBannerAd);
		// Posting instead of running directly means the hide happens on a later pass of the UI
		// loop.
		post(mRunnableHideBannerAd);
	}
	
	private void hideLandscapeBannerAd() {
		if (mBottomAdContainer == null)
			return;
		mBottomAdContainer.removeAllViews();
		
		hideBannerView();
	}
	
	/**
	 * Stops the cycle; no show or hide runs afterward unless showAd is called again.
	 */
	public void release(){
		removeCallbacks(mRunnableShowBannerAd);
		removeCallbacks(mRunnableHideBannerAd);
	}
	
	public void setOrientation(int orientation){
		this.mOrientation = orientation;
		// Turning to portrait after a landscape request hides the banner and restarts the
		// ten-minute wait.
		if (mOrientation == 1 && mIsShowBottomAd) {
			/**
			 * 先只允许执行一次，在handle中执行
			 */
			removeCallbacks(mRunnableHideBannerAd);
			post(mRunnableHideBannerAd);
		}
	}
	
	public void setActivity(Activity activity){
		mActivity = activity;
	}
	
	private void hideBannerView() {
		if (mBottomAdContainer != null) {
			// GONE also drops the container from layout, unlike its INVISIBLE starting state.
			mBottomAdContainer.setVisibility(View.GONE);
			mIsPlayingAdShow = false;
			if(mAdViewListener!=null){
				mAdViewListener.onHide();
			}
		}
	}
	
	private void showBannerView() {
		if (mBottomAdContainer != null) {
			mBottomAdContainer.setVisibility(View.VISIBLE);
			mIsPlayingAdShow = true;
			if(mAdViewListener!=null){
				mAdViewListener.onShow();
			}
		}
	}
	
	@Override
	public void onShow() {
		showBannerView();
	}
	
	@Override
	public void onClose() {
		closeBannerAd();
	}
	
	@Override
	public void onGetView(View view) {
		addAdViewToBottomContainer(view);
	}
	private AdViewListener mAdViewListener;
	public void setAdViewListener(AdViewListener adViewListener){
		this.mAdViewListener = adViewListener;
	}
	public interface PlayingAdViewListenner{
		void onShow();
		void onHide();
	}

}
