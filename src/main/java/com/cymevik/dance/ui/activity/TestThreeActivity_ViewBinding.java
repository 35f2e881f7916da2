/*
 * Connects the app bar, toolbar, tab layout and view pager of TestThreeActivity's layout to its
 * fields, and releases them in unbind. It implements Unbinder directly with no base binding, so it
 * binds and clears only these four views.
 */
package com.cymevik.dance.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevik.dance.R;

public class TestThreeActivity_ViewBinding implements Unbinder {
  private TestThreeActivity target;

  @UiThread
  public TestThreeActivity_ViewBinding(TestThreeActivity target) {
    // Searches the activity's decor view for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestThreeActivity_ViewBinding(TestThreeActivity target, View source) {
    this.target = target;

    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTbTab = Utils.findRequiredViewAsType(source, R.id.tb_tab, "field 'mTbTab'", TabLayout.class);
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestThreeActivity target = this.target;
    // Throws if unbind has already been called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mToolbar = null;
    target.mTbTab = null;
    target.mVpViewpager = null;
  }
}
