/*
 * Video list adapter with a single content row kind and seven ad formats. After super(data), the
 * constructor builds eight MuiltyBean entries, each a holder instance with the layout it inflates,
 * and registers them together. Only the video holder reports its own layout. Every ad holder is
 * given a fixed resource here, so this list, not the holders, chooses the numbered custom ad
 * layouts.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.example;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.MuiltyBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.Banner20_3Holder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.BigBannerHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.LeftTitleRightImgHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.UpTitleDownImgHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.UpTitleDownThreeImgHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.gdt.GdtBigBannerAdHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.ta.TaUpTitleDownImgHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.video.VideoListBeanHolder;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseMuiltyAdapter {
    public VideoListAdapter(List<MultiItemEntity> data) {
        super(data);
        ArrayList<MuiltyBean> muiltyBeen = new ArrayList<>();
        muiltyBeen.add(new MuiltyBean(new VideoListBeanHolder(), VideoListBeanHolder.getLayoutId()));
        // These are the same ad holders as in NewsAdapter, but the first two take fixed layouts
        // here instead of their own getLayoutId.
        muiltyBeen.add(new MuiltyBean(new BigBannerHolder(), R.layout.item_customer_ad1));
        muiltyBeen.add(new MuiltyBean(new UpTitleDownImgHolder(), R.layout.item_customer_ad2));
        muiltyBeen.add(new MuiltyBean(new LeftTitleRightImgHolder(), R.layout.item_customer_ad3));
        muiltyBeen.add(new MuiltyBean(new Banner20_3Holder(), R.layout.item_customer_ad4));
        muiltyBeen.add(new MuiltyBean(new UpTitleDownThreeImgHolder(), R.layout.item_customer_ad5));
        muiltyBeen.add(new MuiltyBean(new GdtBigBannerAdHolder(), R.layout.item_gdt_up_text_down_img));
        // This TA holder differs from the one in NewsAdapter, though both use item_ad_container.
        muiltyBeen.add(new MuiltyBean(new TaUpTitleDownImgHolder(), R.layout.item_ad_container));
        register(muiltyBeen);
    }
}
