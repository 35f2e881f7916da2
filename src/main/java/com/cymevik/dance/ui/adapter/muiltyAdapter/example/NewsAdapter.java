/*
 * News feed adapter that mixes one-image and three-image news rows with many ad formats. The
 * constructor hands the data to BaseMuiltyAdapter, collects nine MuiltyBean entries, each a holder
 * instance paired with the layout it inflates, and registers them in a single call. Layouts come
 * two ways: the first four holders supply their own through a static getLayoutId, while the rest
 * get fixed resources here. Changing a layout for those later holders therefore means editing this
 * list.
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
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.ta.TaLeftTitleRightImgHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news.NewsOneImageHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.news.NewsThreeImageHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseMuiltyAdapter {

    public NewsAdapter(List<MultiItemEntity> data) {
        super(data);
        ArrayList<MuiltyBean> muiltyBeen = new ArrayList<>();
        muiltyBeen.add(new MuiltyBean(new NewsOneImageHolder(), NewsOneImageHolder.getLayoutId()));
        muiltyBeen.add(new MuiltyBean(new NewsThreeImageHolder(), NewsThreeImageHolder.getLayoutId()));
        // BigBannerHolder takes its own layout here, while VideoListAdapter pairs it with
        // item_customer_ad1 instead.
        muiltyBeen.add(new MuiltyBean(new BigBannerHolder(), BigBannerHolder.getLayoutId()));
        muiltyBeen.add(new MuiltyBean(new UpTitleDownImgHolder(), UpTitleDownImgHolder.getLayoutId()));
        muiltyBeen.add(new MuiltyBean(new LeftTitleRightImgHolder(), R.layout.item_customer_ad3));
        muiltyBeen.add(new MuiltyBean(new Banner20_3Holder(), R.layout.item_customer_ad4));
        muiltyBeen.add(new MuiltyBean(new UpTitleDownThreeImgHolder(), R.layout.item_customer_ad5));
        muiltyBeen.add(new MuiltyBean(new GdtBigBannerAdHolder(), R.layout.item_gdt_up_text_down_img));
        // This TA holder gets the generic ad container layout; VideoListAdapter pairs the same
        // layout with a different TA holder.
        muiltyBeen.add(new MuiltyBean(new TaLeftTitleRightImgHolder(), R.layout.item_ad_container));
        register(muiltyBeen);
    }
}
