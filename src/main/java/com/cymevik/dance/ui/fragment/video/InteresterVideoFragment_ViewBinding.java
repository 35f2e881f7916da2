/*
 * Connects an InteresterVideoFragment to its inflated layout by filling its six @BindView fields
 * and routing taps on iv_add to onClickAdd. Each view is looked up in source by id with a type
 * check, and a missing or mistyped view throws in the constructor. unbind nulls every field and
 * removes the click listener. A second call throws IllegalStateException because target is already
 * cleared.
 */
package com.cymevik.dance.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.view.TabMenuView;
import com.cymevik.dance.ui.view.VeticalDrawerLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InteresterVideoFragment_ViewBinding implements Unbinder {
  private InteresterVideoFragment target;

  /**
   * Holds the add button so unbind can remove its listener after the fragment field is nulled.
   */
  private View view2131689827;

  @UiThread
  public InteresterVideoFragment_ViewBinding(final InteresterVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // A single lookup gives both the mIvAdd field and the onClickAdd click, so the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClickAdd'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    view2131689827 = view;
    // The debouncing listener ignores taps that come in quick succession, so one double tap does
    // not run onClickAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
    target.mTmvTabMenu = Utils.findRequiredViewAsType(source, R.id.tmv_tab_menu, "field 'mTmvTabMenu'", TabMenuView.class);
    target.mVdlLayout = Utils.findRequiredViewAsType(source, R.id.vdl_layout, "field 'mVdlLayout'", VeticalDrawerLayout.class);
    target.mFlFloatIconContainer = Utils.findRequiredViewAsType(source, R.id.fl_float_icon_container, "field 'mFlFloatIconContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteresterVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // After this the fragment's view fields are null, so its code must not touch them once
    // unbound.
    target.mMagicIndicator = null;
    target.mIvAdd = null;
    target.mVpViewpager = null;
    target.mTmvTabMenu = null;
    target.mVdlLayout = null;
    target.mFlFloatIconContainer = null;

    // Removing the listener drops the click callback's reference to the fragment.
    view2131689827.setOnClickListener(null);
    view2131689827 = null;
  }
}
