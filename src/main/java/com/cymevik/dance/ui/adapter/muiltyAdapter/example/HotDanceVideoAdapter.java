/*
 * Adapter for the hot dance list. The constructor passes the items to BaseMuiltyAdapter, then
 * pairs three holders with their layouts (video rows, custom image-over-title ads and GDT banner
 * ads) and registers them in one call.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.example;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.MuiltyBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.HotDanceCustomUpImgDownTextHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.gdt.GdtBigBannerAdHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.dance.HotDanceVideoHolder;

import java.util.ArrayList;
import java.util.List;

public class HotDanceVideoAdapter extends BaseMuiltyAdapter {
    public HotDanceVideoAdapter(List<MultiItemEntity> data) {
        super(data);
        ArrayList<MuiltyBean> muiltyBeen = new ArrayList<>();
        muiltyBeen.add(new MuiltyBean(new HotDanceVideoHolder(), HotDanceVideoHolder.getLayoutId()));
        // HotInterestVideoAdapter reuses this custom ad holder, so edits to it affect both lists.
        muiltyBeen.add(new MuiltyBean(new HotDanceCustomUpImgDownTextHolder(), HotDanceCustomUpImgDownTextHolder.getLayoutId()));
        muiltyBeen.add(new MuiltyBean(new GdtBigBannerAdHolder(), R.layout.item_gdt_up_text_down_img));
        register(muiltyBeen);
    }
}
