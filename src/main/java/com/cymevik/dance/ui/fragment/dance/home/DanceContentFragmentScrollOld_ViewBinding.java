/*
 * Connects a DanceContentFragmentScrollOld to its layout, then undoes the connection. The
 * constructor finds each view in the given source hierarchy, stores it in the matching field on
 * the target, and for five views sets a click listener that calls a target method. Those five
 * views are also kept here so that unbind can remove their listeners. unbind may be called only
 * once: it clears the target's view fields first and then detaches and drops the listeners.
 */
package com.cymevik.dance.ui.fragment.dance.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.youth.banner.Banner;

public class DanceContentFragmentScrollOld_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private DanceContentFragmentScrollOld target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View hotDanceTeamView;
  private View hotDanceMusicView;
  private View interestVideoView;
  private View interestMoreView;
  private View danceVideoMoreView;

  /**
   * Must run on the UI thread because it reads views and sets listeners on them.
   */
  @UiThread
  public DanceContentFragmentScrollOld_ViewBinding(final DanceContentFragmentScrollOld target,
      View source) {
    this.target = target;

    View view;
    // Fails if the view is absent, and the text names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_hot_dance_team, "field 'mLlHotDanceTeam' and method 'onClickDanceTeam'");
    // The cast checks that the view is a LinearLayout before it is stored in the target field.
    target.mLlHotDanceTeam = Utils.castView(view, R.id.ll_hot_dance_team, "field 'mLlHotDanceTeam'", LinearLayout.class);
    hotDanceTeamView = view;
    // The debouncing listener ignores rapid repeated taps, so one tap triggers onClickDanceTeam
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDanceTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_dance_music, "field 'mLlHotDanceMusic' and method 'onClickHotMusic'");
    target.mLlHotDanceMusic = Utils.castView(view, R.id.ll_hot_dance_music, "field 'mLlHotDanceMusic'", LinearLayout.class);
    hotDanceMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHotMusic();
      }
    });
    // Bound to a field only, with no click handling.
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interest_video, "field 'mLlInterestVideo' and method 'onClickInterestVideo'");
    target.mLlInterestVideo = Utils.castView(view, R.id.ll_interest_video, "field 'mLlInterestVideo'", LinearLayout.class);
    interestVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInterestVideo();
      }
    });
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'mTvActionTitle'", TextView.class);
    target.mRvActionDetail = Utils.findRequiredViewAsType(source, R.id.rv_action_detail, "field 'mRvActionDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_interest_more, "field 'mTvInterestMore' and method 'onClickInterestMore'");
    target.mTvInterestMore = Utils.castView(view, R.id.tv_interest_more, "field 'mTvInterestMore'", TextView.class);
    interestMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInterestMore();
      }
    });
    target.mRvInterestDetail = Utils.findRequiredViewAsType(source, R.id.rv_interest_detail, "field 'mRvInterestDetail'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // This view only gets a click handler; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.tv_dance_video_more, "method 'onClickDanceVideoMore'");
    danceVideoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDanceVideoMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DanceContentFragmentScrollOld target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference before clearing, so a repeated call is caught by the check above.
    this.target = null;

    // Clears every field set in the constructor, so the fragment no longer holds its views.
    target.mLlHotDanceTeam = null;
    target.mLlHotDanceMusic = null;
    target.mTextView2 = null;
    target.mLlInterestVideo = null;
    target.mTvActionTitle = null;
    target.mRvActionDetail = null;
    target.mTvInterestMore = null;
    target.mRvInterestDetail = null;
    target.mBanner = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the target.
    hotDanceTeamView.setOnClickListener(null);
    hotDanceTeamView = null;
    hotDanceMusicView.setOnClickListener(null);
    hotDanceMusicView = null;
    interestVideoView.setOnClickListener(null);
    interestVideoView = null;
    interestMoreView.setOnClickListener(null);
    interestMoreView = null;
    danceVideoMoreView.setOnClickListener(null);
    danceVideoMoreView = null;
  }
}
