/*
 * Binds the views of DanceContentFragmentScroll's layout into its fields and wires five click
 * targets to its handler methods, then undoes both in unbind. The constructor looks up each view
 * by id in the source view and casts it into the target's field where one exists. It also keeps
 * every clicked view in a field of its own so unbind can detach that listener later. The
 * constructor must run before unbind, and unbind may run only once; a second call throws because
 * target is already null.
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

public class DanceContentFragmentScroll_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state marks the binding as already
   * released.
   */
  private DanceContentFragmentScroll target;

  /**
   * Each of these view fields holds one view that got a click listener, kept only so unbind can
   * remove that listener and drop the reference.
   */
  private View view2131689867;

  private View view2131689868;

  private View view2131689869;

  private View view2131689815;

  private View view2131689813;

  @UiThread
  public DanceContentFragmentScroll_ViewBinding(final DanceContentFragmentScroll target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.ll_hot_dance_team, "field 'mLlHotDanceTeam' and method 'onClickDanceTeam'");
    target.mLlHotDanceTeam = Utils.castView(view, R.id.ll_hot_dance_team, "field 'mLlHotDanceTeam'", LinearLayout.class);
    view2131689867 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which forwards
    // to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDanceTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_dance_music, "field 'mLlHotDanceMusic' and method 'onClickHotMusic'");
    target.mLlHotDanceMusic = Utils.castView(view, R.id.ll_hot_dance_music, "field 'mLlHotDanceMusic'", LinearLayout.class);
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHotMusic();
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interest_video, "field 'mLlInterestVideo' and method 'onClickInterestVideo'");
    target.mLlInterestVideo = Utils.castView(view, R.id.ll_interest_video, "field 'mLlInterestVideo'", LinearLayout.class);
    view2131689869 = view;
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
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInterestMore();
      }
    });
    target.mRvInterestDetail = Utils.findRequiredViewAsType(source, R.id.rv_interest_detail, "field 'mRvInterestDetail'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // This view only gets a click handler; the target has no field for it, so the only reference
    // to it is kept in view2131689813.
    view = Utils.findRequiredView(source, R.id.tv_dance_video_more, "method 'onClickDanceVideoMore'");
    view2131689813 = view;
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
    DanceContentFragmentScroll target = this.target;
    // Reading target and then clearing it makes any later unbind call fail here instead of
    // touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views that belong to a released
    // layout.
    target.mLlHotDanceTeam = null;
    target.mLlHotDanceMusic = null;
    target.mTextView2 = null;
    target.mLlInterestVideo = null;
    target.mTvActionTitle = null;
    target.mRvActionDetail = null;
    target.mTvInterestMore = null;
    target.mRvInterestDetail = null;
    target.mBanner = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener class holds.
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
  }
}
