/*
 * Gives multi-type view holders a layout id and a bind method. Each construction writes
 * getHolderLayout into one static field shared by all subclasses.
 */
package com.cymevik.dance.ui.adapter.muiltyAdapter.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseMuiltyViewHolder<T> {
  protected int getHolderLayout() {
    return 0;
  }

  public static int layoutId;

  public BaseMuiltyViewHolder() {
    // This runs before subclass field initializers, so getHolderLayout must not rely on subclass
    // fields.
    setlayoutId(getHolderLayout());
  }

  /**
   * Returns the layout of whichever holder was constructed last, from any subclass.
   */
  public static int getLayoutId() {
    return layoutId;
  }

  private void setlayoutId(int layoutId) {
    BaseMuiltyViewHolder.layoutId = layoutId;
  }


  public abstract void init(T bean, BaseViewHolder helper, Context context);

}
