/*
 * Adds the fl_container FrameLayout of WebHelperActivity's layout to the base title-activity
 * binding and clears it on unbind.
 */
package com.cymevik.dance.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity_ViewBinding;

public class WebHelperActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private WebHelperActivity target;

  @UiThread
  public WebHelperActivity_ViewBinding(WebHelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebHelperActivity_ViewBinding(WebHelperActivity target, View source) {
    // The base views are bound first from the same source, then the container.
    super(target, source);

    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebHelperActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;

    // Superclass cleanup runs after this class's own field has been cleared.
    super.unbind();
  }
}
