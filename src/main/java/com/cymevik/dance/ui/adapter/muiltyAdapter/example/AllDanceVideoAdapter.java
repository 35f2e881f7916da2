/*
 * List adapter for dance videos mixed with ads. The constructor hands the data to
 * BaseMuiltyAdapter, then builds one MuiltyBean per row kind, each pairing a holder instance with
 * the layout it inflates, and registers the whole list in one call.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.example;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.BaseMuiltyAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.base.MuiltyBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.custom.AllDanceVideoCustomUpImgDownTextHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.ads.gdt.GdtBigBannerAdHolder;
import com.cymevik.dance.ui.adapter.muiltyAdapter.holder.dance.AllDanceVideoHolder;

import java.util.ArrayList;
import java.util.List;

public class AllDanceVideoAdapter extends BaseMuiltyAdapter {
    public AllDanceVideoAdapter(List<MultiItemEntity> data) {
        super(data);
        ArrayList<MuiltyBean> muiltyBeen = new ArrayList<>();
        muiltyBeen.add(new MuiltyBean(new AllDanceVideoHolder(), AllDanceVideoHolder.getLayoutId()));
        muiltyBeen.add(new MuiltyBean(new AllDanceVideoCustomUpImgDownTextHolder(), AllDanceVideoCustomUpImgDownTextHolder.getLayoutId()));
        // Unlike the two entries above, this GDT holder's layout is a fixed resource given here
        // rather than read from the holder.
        muiltyBeen.add(new MuiltyBean(new GdtBigBannerAdHolder(), R.layout.item_gdt_up_text_down_img));
        register(muiltyBeen);
    }
}
