/*
 * Maps two item types to their layouts and leaves all binding to subclasses. convert passes every
 * row, whatever its type, to initViewHolder.
 */
package com.cymevik.dance.ui.adapter.dance;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;

import java.util.List;

public abstract class HotDanceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


  /**
   * 热门舞团
   */
  public final static int HOT_DANCE_TEAM=1;

  public final static int HOT_DANCE_MUSIC=2;



  public HotDanceAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(HOT_DANCE_TEAM, R.layout.item_hot_dance_team);
    addItemType(HOT_DANCE_MUSIC,R.layout.item_hot_dance_music);
  }

  /**
   * Subclasses must check the view type themselves, since rows of both types arrive here.
   */
  public abstract void initViewHolder(BaseViewHolder helper, MultiItemEntity item);

  @Override
  protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    initViewHolder(helper,item);
  }
}
