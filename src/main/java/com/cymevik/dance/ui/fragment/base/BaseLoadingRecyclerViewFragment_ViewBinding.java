/*
 * Binds the recycler view and EasyRefreshLayout of a BaseLoadingRecyclerViewFragment to its
 * fields, looking each up by id in source. unbind nulls both fields again. Both lookups are
 * required, so the layout must contain both ids or construction throws.
 */
package com.cymevik.dance.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;

public class BaseLoadingRecyclerViewFragment_ViewBinding implements Unbinder {
  private BaseLoadingRecyclerViewFragment target;

  @UiThread
  public BaseLoadingRecyclerViewFragment_ViewBinding(BaseLoadingRecyclerViewFragment target,
      View source) {
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mRlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'mRlRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadingRecyclerViewFragment target = this.target;
    // Clearing target first makes unbind usable exactly once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mRlRefreshLayout = null;
  }
}
