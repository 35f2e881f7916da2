/*
 * Binds DanceFragment's search box, timer label, red-packet row and two containers into its
 * fields, and routes clicks on the search box and the red-packet row to onClickSearch and
 * onClickRedPack. The two clickable views are also held here so that unbind can remove their
 * listeners. unbind nulls every bound field and throws if it is called a second time.
 */
package com.cymevik.dance.ui.fragment.dance.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;

public class DanceFragment_ViewBinding implements Unbinder {
  private DanceFragment target;

  private View view2131689729;

  private View view2131689808;

  @UiThread
  public DanceFragment_ViewBinding(final DanceFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description names the field and method bound to that id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131689729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    // The timer label and both containers get no click handler, so they are only looked up and
    // cast.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_red_pack, "field 'mLlRedPack' and method 'onClickRedPack'");
    target.mLlRedPack = Utils.castView(view, R.id.ll_red_pack, "field 'mLlRedPack'", LinearLayout.class);
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedPack();
      }
    });
    target.mFlDanceContainer = Utils.findRequiredViewAsType(source, R.id.fl_dance_container, "field 'mFlDanceContainer'", FrameLayout.class);
    target.mFlFloatIconContainer = Utils.findRequiredViewAsType(source, R.id.fl_float_icon_container, "field 'mFlFloatIconContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanceFragment target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTvTimer = null;
    target.mLlRedPack = null;
    target.mFlDanceContainer = null;
    target.mFlFloatIconContainer = null;

    view2131689729.setOnClickListener(null);
    view2131689729 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
  }
}
