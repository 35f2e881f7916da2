/*
 * Binds AllDanceVideoActivity's ad container FrameLayout to R.id.fl_ad_container after the
 * inherited title-bar bindings. unbind nulls it again before the base class clears its own
 * bindings.
 */
package com.cymevik.dance.ui.activity.dance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity_ViewBinding;

public class AllDanceVideoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AllDanceVideoActivity target;

  @UiThread
  public AllDanceVideoActivity_ViewBinding(AllDanceVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDanceVideoActivity_ViewBinding(AllDanceVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks fl_ad_container or that view is not a FrameLayout, so initData
    // can add banners to it without a null check.
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AllDanceVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlAdContainer = null;

    super.unbind();
  }
}
