/*
 * Adapter for the hot interest video list. After handing the items to BaseMuiltyAdapter, it
 * registers three holder and layout pairs. One pair is for HotInterestVideo rows, whose item type
 * is that holder's class hash, and the other two are for ad rows.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.example;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.MuiltyBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.HotDanceCustomUpImgDownTextHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.gdt.GdtBigBannerAdHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.video.HotInterestVideoHolder;

import java.util.ArrayList;
import java.util.List;

public class HotInterestVideoAdapter extends BaseMuiltyAdapter {

    public HotInterestVideoAdapter(List<MultiItemEntity> data) {
        super(data);
        ArrayList<MuiltyBean> muiltyBeen = new ArrayList<>();
        muiltyBeen.add(new MuiltyBean(new HotInterestVideoHolder(), HotInterestVideoHolder.getLayoutId()));
        // Ad rows reuse the hot dance custom ad holder and its layout, so changes to that holder
        // show up in both lists.
        muiltyBeen.add(new MuiltyBean(new HotDanceCustomUpImgDownTextHolder(), HotDanceCustomUpImgDownTextHolder.getLayoutId()));
        muiltyBeen.add(new MuiltyBean(new GdtBigBannerAdHolder(), R.layout.item_gdt_up_text_down_img));
        register(muiltyBeen);
    }
}
