/*
 * Binds the view pager and tab indicator of BaseTitleAndTabActivity on top of the title-bar
 * bindings from BaseTitleActivity_ViewBinding. The constructor looks up these views after super
 * has bound its own, and unbind clears them before handing off to super.
 */
package com.cymevik.dance.ui.activity.base;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.cymevik.dance.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseTitleAndTabActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BaseTitleAndTabActivity target;

  @UiThread
  public BaseTitleAndTabActivity_ViewBinding(BaseTitleAndTabActivity target) {
    // With no explicit source view, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleAndTabActivity_ViewBinding(BaseTitleAndTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVpViewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mVpViewpager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    BaseTitleAndTabActivity target = this.target;
    // A second unbind call fails here instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpViewpager = null;
    target.mMagicIndicator = null;

    super.unbind();
  }
}
