/*
 * Binds HotDanceActivity's search label, search row, fragment container and ad container after the
 * title-bar bindings, and wires the search row's click to onClickSearch. unbind nulls every field
 * and detaches the click listener through the retained llSearchView. It then lets the base class
 * clear its own bindings.
 */
package com.cymevik.dance.ui.activity.dance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity_ViewBinding;

public class HotDanceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private HotDanceActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the search row.
   */
  private View llSearchView;

  @UiThread
  public HotDanceActivity_ViewBinding(HotDanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotDanceActivity_ViewBinding(HotDanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvSearchText = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'mTvSearchText'", TextView.class);
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onClickSearch'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps do not start several search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.mFlHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'mFlHot'", FrameLayout.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HotDanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchText = null;
    target.mLlSearch = null;
    target.mFlHot = null;
    target.mAdContainer = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;

    super.unbind();
  }
}
