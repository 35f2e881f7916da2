/*
 * Connects a SettingActivity to its layout. The constructor looks up each required view under the
 * given root, stores the typed ones in the activity's fields, and attaches debouncing click
 * listeners that call the activity's handler methods. The clicked views are also kept in this
 * object's fields, so unbind can remove their listeners later. Unbind may run only once; it nulls
 * the activity's view fields and then lets the base class release its own views.
 */
package com.cymevik.dance.ui.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SettingActivity target;

  private View view2131689735;

  private View view2131689739;

  private View view2131689740;

  private View view2131689736;

  private View view2131689733;

  private View view2131689738;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base class binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    target.mIvIconUser = Utils.findRequiredViewAsType(source, R.id.iv_icon_user, "field 'mIvIconUser'", CircleImageView.class);
    // The description names both the field and the method, so if ll_userinfo is missing the error
    // mentions both.
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "field 'mLlUserinfo' and method 'onClickUserInfo'");
    target.mLlUserinfo = Utils.castView(view, R.id.ll_userinfo, "field 'mLlUserinfo'", LinearLayout.class);
    view2131689735 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onClickUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onClickAboutUs'");
    target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'mLlExit' and method 'onClickQuit'");
    target.mLlExit = Utils.castView(view, R.id.ll_exit, "field 'mLlExit'", LinearLayout.class);
    view2131689740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuit();
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    // This row has a click handler but no field on the activity, so only this object keeps the
    // view, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClickClearCache'");
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alter_nickname, "method 'onClickAlterNickName'");
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlterNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClickHelp'");
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call fails here rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIconUser = null;
    target.mLlUserinfo = null;
    target.mLlAboutUs = null;
    target.mLlExit = null;
    target.mTvNickName = null;
    target.mTvClearCache = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689740.setOnClickListener(null);
    view2131689740 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
