/*
 * Builds the same sectioned video list as DanceVideoAdapter, but is owned by a DanceVideoFragment,
 * and its ad queue grows only when onGdtImgAdReceived is called. Headers show a TA banner ad.
 * ITEM_ONE rows show a video's title, cover and play count and open the player. ITEM_TWO rows get
 * a GDT express ad that stays tied to its adapter position.
 */
package com.cymevik.dance.ui.adapter.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.db.ta.sdk.TmActivity;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.cymevik.dance.R;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.presenter.ads.gdt.GdtNativeAds;
import com.cymevik.dance.presenter.ads.ta.TaCustomerAds;
import com.cymevik.dance.presenter.ads.ta.TaNativeAds;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideoBean;
import com.cymevik.dance.ui.fragment.dance.videos.DanceVideoFragment;
import com.cymevik.dance.utils.ImageUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * description：首页 舞蹈视频页面adapter
 */
public class DanceVideoAdapterOld extends MuiltyItemSectionAdapter<DanceVideoBean,BaseViewHolder> implements GDTImgAds.OnAdReceived {
    public static final int ITEM_ONE=1;
    public static final int ITEM_TWO=2;
    public static final int ITEM_CUSTOM_AD=3;//自定义广告
    private final DanceVideoFragment mFragment;
    /**
     * Keyed by adapter position; once a position holds an ad here, every later bind of that
     * position shows the same ad.
     */
    public HashMap<Integer,NativeExpressADView> mAds =new HashMap<>();
    /**
     * Holds ads not yet given to any position; initAdsView removes them from the front.
     */
    public LinkedList<NativeExpressADView> mLinkedAds  = new LinkedList<>();

    /**
     * layoutResId becomes the ITEM_ONE layout, and sectionHeadResId goes to the base class for
     * header rows.
     */
    public DanceVideoAdapterOld(int layoutResId, int sectionHeadResId, List<DanceVideoBean> data, DanceVideoFragment fragment) {
        super(sectionHeadResId,data);
        addItemType(ITEM_ONE,layoutResId);
        addItemType(ITEM_TWO,R.layout.item_dance_video_patch);
        addItemType(ITEM_CUSTOM_AD,R.layout.layout_all_dance_video_custom_ad);
        this.mFragment=fragment;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DanceVideoBean item) {
        // The exposure is reported on every header bind, including rebinding after scrolling.
        final TaCustomerAds taCustomerAds = TaNativeAds.newInstance().getTaCustomerAds();
        ImageView imageView = helper.getView(R.id.iv_ad_banner);
        ImageUtils.loadImage(mContext,taCustomerAds.getAdUrl(),imageView);
        taCustomerAds.adExposed();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported first, then the click URL is passed to TmActivity.
                taCustomerAds.adClicked();
                TmActivity.a(mContext,taCustomerAds.getClickUrl());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final DanceVideoBean item) {
     // Other view types, including ITEM_CUSTOM_AD, are not bound in this switch.
     switch (helper.getItemViewType()){
         case ITEM_ONE:
             helper.setText(R.id.tv_video_title, item.t.getTitle());
             ImageView imageView = helper.getView(R.id.iv_bg);
             ImageUtils.loadImage(mContext,item.t.getAvatar(),imageView);
             helper.setText(R.id.tv_play_number, item.t.getPlaycount());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(DanceVideoPlayerActivity.getIntent(mContext,item.t.getId(),""));
                }
            });
            break;
         case ITEM_TWO:
             initAdsView(helper);
             break;

     }
    }

    private void initAdsView(BaseViewHolder helper) {
        NativeExpressADView  mGdtadView = null;
        int position = helper.getAdapterPosition();
        // Example with two queued ads. Position 4 takes the first ad, leaving 1, and position 9
        // takes the second, leaving 0. Position 14 then gets no ad, while rebinding position 4 or
        // 9 reads their ads from the map.
        if (mAds.get(position)==null){
            if (mLinkedAds.size()>0){
                if (mLinkedAds.size()<2) {
                }
                mGdtadView = mLinkedAds.removeFirst();
                mAds.put(position,mGdtadView);
            }
        }else{
            mGdtadView = mAds.get(position);
        }
        if (mGdtadView!=null) {
            System.out.println("height:renderBefore " +mGdtadView.getHeight());
            ViewGroup adsView = ((ViewGroup) helper.itemView);
            // The ad may still sit in another recycled row, so it is removed from that parent
            // before addView, which Android rejects for a view that already has a parent.
            if (adsView.getChildCount()>0 &&adsView.getChildAt(0) == mGdtadView){
                mGdtadView.render();
            }else{
                if (adsView.getChildCount()>0)
                    adsView.removeAllViews();
                if (mGdtadView.getParent()!=null)
                    ((ViewGroup)mGdtadView.getParent()).removeView(mGdtadView);
                adsView.addView(mGdtadView);
                mGdtadView.render();
                System.out.println("height:after " +mGdtadView.getHeight());
            }
        }
    }

    /**
     * Replaces the row's content with a fresh image ad from GdtNativeAds. Any ad view already in
     * the row is first passed to releaseImgAdView.
     */
    private void doAddGDTView(BaseViewHolder helper) {
            GdtNativeAds gdtNativeAds =GdtNativeAds.newInstance();
            NativeExpressADView mGdtadView = gdtNativeAds.getImgAdView();
            if (mGdtadView != null) {
                ViewGroup rootView= ((ViewGroup) helper.itemView);
                if (rootView.getChildCount()>0) {
                    View child = rootView.getChildAt(0);
                    if (child instanceof NativeExpressADView) {
                        gdtNativeAds.releaseImgAdView((NativeExpressADView)child);
                    }
                    rootView.removeAllViews();
                }
                if (mGdtadView!=null) {
                    rootView.addView(mGdtadView);
                    mGdtadView.render();
                }
            }
    }

    @Override
    public void onGdtImgAdReceived(List<NativeExpressADView> mImgAds) {
        // Appends to the back of the queue; a null list adds nothing.
        if (mImgAds!=null)
        mLinkedAds.addAll(mImgAds);
    }
}
