/*
 * Butter Knife binding for LoginActivityOld. The constructor finds views under a root view and
 * assigns them to the activity's fields. It also attaches debounced click listeners that forward
 * to the activity's handler methods. unbind then clears those fields and listeners, and it may run
 * only once per binding.
 */
package com.cymevik.dance.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;

public class LoginActivityOld_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LoginActivityOld target;

  /**
   * Each click-bound view is kept so unbind can detach its listener, including the back and
   * weixin-login views, which have no target field.
   */
  private View sendProofView;
  private View loginView;
  private View backView;
  private View weixinLoginView;

  @UiThread
  public LoginActivityOld_ViewBinding(LoginActivityOld target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityOld_ViewBinding(final LoginActivityOld target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the string
    // names the field in that error.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPhoneNumberCode = Utils.findRequiredViewAsType(source, R.id.et_phone_number_code, "field 'mEtPhoneNumberCode'", EditText.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    View view = Utils.findRequiredView(source, R.id.tv_send_proof, "field 'mTvSendProof' and method 'onClickSendCode'");
    target.mTvSendProof = Utils.castView(view, R.id.tv_send_proof, "field 'mTvSendProof'", TextView.class);
    sendProofView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables after the current one,
    // so a double tap calls onClickSendCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClickLogin'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    // Only the click is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_login, "method 'onClickWeixin'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeixin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivityOld target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPhoneNumberCode = null;
    target.mTvSendProof = null;
    target.mTvLogin = null;
    target.mLlLogin = null;

    // The listeners capture target, so they are detached to stop the views keeping the activity
    // reachable.
    sendProofView.setOnClickListener(null);
    sendProofView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
  }
}
