/*
 * Connects a BaseVideoDetailFragment to its inflated layout by writing four view fields and
 * routing taps on the float image to onClickFloat. The constructor looks up each view in source by
 * id; a view that is missing or of the wrong type throws there. unbind nulls the fields and
 * removes the click listener, and it can run only once.
 */
package com.cymevik.dance.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;

public class BaseVideoDetailFragment_ViewBinding implements Unbinder {
  private BaseVideoDetailFragment target;

  /**
   * Holds the float view so unbind can remove its listener after the fragment field has been
   * nulled.
   */
  private View view2131689865;

  @UiThread
  public BaseVideoDetailFragment_ViewBinding(final BaseVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mFlBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_banner_container, "field 'mFlBannerContainer'", FrameLayout.class);
    target.mRlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'mRlRefreshLayout'", EasyRefreshLayout.class);
    // One lookup serves both the field and the click, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.iv_float, "field 'mIvFloat' and method 'onClickFloat'");
    target.mIvFloat = Utils.castView(view, R.id.iv_float, "field 'mIvFloat'", ImageView.class);
    view2131689865 = view;
    // The debouncing listener ignores taps that come in quick succession, so onClickFloat is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.mRvHome = null;
    target.mFlBannerContainer = null;
    target.mRlRefreshLayout = null;
    target.mIvFloat = null;

    // Removing the listener drops the click callback's reference to the fragment.
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
  }
}
