/*
 * Binds the video fragment's views and click handlers from a given root view and clears them
 * again. The constructor looks up each required view by id, assigns it to the fragment's field,
 * and sends clicks on search, add and red-pack views to the fragment's handler methods. unbind()
 * must run at most once after construction: it nulls the fields, detaches the three click
 * listeners and drops its own references.
 */
package com.cymevik.dance.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.view.TabMenuView;
import com.cymevik.dance.ui.view.VeticalDrawerLayout;
import com.cymevik.dance.ui.view.ads.TAFloatView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewVideoFragment_ViewBinding implements Unbinder {
  private NewVideoFragment target;

  /**
   * These three views carry click listeners, so they are kept here for unbind() to detach the
   * listeners later.
   */
  private View tvSearchView;
  private View ivAddView;
  private View llRedPackView;

  @UiThread
  public NewVideoFragment_ViewBinding(final NewVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClickAdd'");
    // mIvAdd is assigned as a plain View, so no cast check is made here.
    target.mIvAdd = view;
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mTmvTabMenu = Utils.findRequiredViewAsType(source, R.id.tmv_tab_menu, "field 'mTmvTabMenu'", TabMenuView.class);
    target.mVdlLayout = Utils.findRequiredViewAsType(source, R.id.vdl_layout, "field 'mVdlLayout'", VeticalDrawerLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mTMAwView = Utils.findRequiredViewAsType(source, R.id.TMAw1, "field 'mTMAwView'", TAFloatView.class);
    // The red-pack view gets only a click listener and no fragment field, so llRedPackView is its
    // sole reference here.
    view = Utils.findRequiredView(source, R.id.ll_red_pack, "method 'onClickRedPack'");
    llRedPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedPack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoFragment target = this.target;
    // A second unbind() fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTvTimer = null;
    target.mVpViewpager = null;
    target.mIvAdd = null;
    target.mTmvTabMenu = null;
    target.mVdlLayout = null;
    target.mMagicIndicator = null;
    target.mTMAwView = null;

    // Removing listeners drops the anonymous classes that capture the fragment, so the views no
    // longer reference it.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llRedPackView.setOnClickListener(null);
    llRedPackView = null;
  }
}
