/*
 * Finds InviteGetMoneyFragment's five views by id in the given root: the list, the refresh layout,
 * and the invite code text, share text and frame that form the pinned bar the fragment shows after
 * scrolling. Each lookup fails with an error naming the field if the view is missing or has
 * another type. unbind nulls all five fields and the target, and calling it a second time throws
 * IllegalStateException, so each binding can be released only once.
 */
package com.cymevik.dance.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;

public class InviteGetMoneyFragment_ViewBinding implements Unbinder {
  private InviteGetMoneyFragment target;

  @UiThread
  public InviteGetMoneyFragment_ViewBinding(InviteGetMoneyFragment target, View source) {
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
    target.mRlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refreshLayout, "field 'mRlRefreshLayout'", EasyRefreshLayout.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvShareInvite = Utils.findRequiredViewAsType(source, R.id.tv_share_invite, "field 'mTvShareInvite'", TextView.class);
    target.mFlInviteCode = Utils.findRequiredViewAsType(source, R.id.fl_invite_code, "field 'mFlInviteCode'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteGetMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mRlRefreshLayout = null;
    target.mTvInviteCode = null;
    target.mTvShareInvite = null;
    target.mFlInviteCode = null;
  }
}
