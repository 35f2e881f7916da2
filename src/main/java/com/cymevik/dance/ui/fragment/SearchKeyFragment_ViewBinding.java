/*
 * Binds SearchKeyFragment's tag flow layout, clear-history image and search list to its fields by
 * id when constructed, and unbind sets them back to null. Each lookup is required, so a missing id
 * throws during construction. No listeners are attached here, so unbind only clears fields.
 */
package com.cymevik.dance.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchKeyFragment_ViewBinding implements Unbinder {
  private SearchKeyFragment target;

  @UiThread
  public SearchKeyFragment_ViewBinding(SearchKeyFragment target, View source) {
    this.target = target;

    target.mFlFlowlayout = Utils.findRequiredViewAsType(source, R.id.fl_flowlayout, "field 'mFlFlowlayout'", TagFlowLayout.class);
    target.mIvClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'mIvClearHistory'", ImageView.class);
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'mRvSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeyFragment target = this.target;
    // target is cleared before the fields, so any second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlFlowlayout = null;
    target.mIvClearHistory = null;
    target.mRvSearchList = null;
  }
}
