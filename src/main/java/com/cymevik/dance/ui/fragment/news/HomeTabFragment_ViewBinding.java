/*
 * Binds HomeTabFragment's list and refresh layout from the inflated view by id;
 * findRequiredViewAsType fails fast when either view is missing or has another type. unbind nulls
 * both fields and this binding's target, and a second unbind throws IllegalStateException, so
 * unbind must run only once per binding.
 */
package com.cymevik.dance.ui.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  @UiThread
  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mRlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'mRlRefreshLayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mRlRefreshLayout = null;
  }
}
