/*
 * Wires BaseVideoPlayerActivity to its layout in the Butter Knife pattern. The constructor finds
 * each required view, stores the six bound views in the activity's fields and sets debounced click
 * listeners that call the activity's handlers. The views that received listeners are kept here so
 * unbind can clear them. unbind drops the target, nulls the fields and detaches every listener,
 * and it may run only once.
 */
package com.cymevik.dance.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevik.dance.R;
import com.cymevik.dance.ui.view.MyVideoPlayer;

/**
 * A class that creates the binding for com.cymevik.dance.ui.activity.video.BaseVideoPlayerActivity.<br>
 */
public class BaseVideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call throws because of this.
     */
    private BaseVideoPlayerActivity target;
    private View skipView;
    private View commentInputView;
    private View sendView;
    private View collectionView;
    private View shareView;
    private View backBottomView;

    @UiThread  public BaseVideoPlayerActivity_ViewBinding(BaseVideoPlayerActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public BaseVideoPlayerActivity_ViewBinding(final BaseVideoPlayerActivity target, View source) {
        this.target = target;
        target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoplayer'", MyVideoPlayer.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'",TextView.class);
        // One lookup serves both the skip field and its click handler; the description names both
        // for the error raised if the view is missing.
        View view = Utils.findRequiredView(source, R.id.skip_view, "field 'mTvSkipView' and method 'onClickSkip'");
        // castView checks that the found view is a TextView and fails with the field description
        // otherwise.
        target.mTvSkipView = Utils.castView(view, R.id.skip_view, "field 'mTvSkipView'",TextView.class);
        skipView = view;
        // The debounced listener ignores clicks that arrive in quick succession, so a double tap
        // calls onClickSkip only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { target.onClickSkip();}
        });

        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container,"field 'mAdContainer'", FrameLayout.class);
        target.mFlAds = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'mFlAds'",FrameLayout.class);
        target.mCbCollection = Utils.findRequiredViewAsType(source, R.id.cb_collection, "field 'mCbCollection'", CheckBox.class);

        // Views bound only for clicks get no activity field; they are kept here just for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBottomBack'");
        backBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { target.onClickBottomBack();}
        });

        view = Utils.findRequiredView(source, R.id.et_conmment, "method 'onClickInputComment'");
        commentInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { target.onClickInputComment(); }
        });

        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClickSend'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { target.onClickSend(); }
        });

        view = Utils.findRequiredView(source, R.id.fl_collection, "method 'onClickCollection'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { target.onClickCollection(); }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) { target.onClickShare(); }
        });
    }

    @Override @CallSuper public void unbind() {
        BaseVideoPlayerActivity target = this.target;
        // The target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoplayer = null;
        target.mTvTip = null;
        target.mTvSkipView = null;
        target.mAdContainer = null;
        target.mFlAds = null;
        target.mCbCollection = null;

        // Each stored view has its listener removed, so the view no longer reaches the activity
        // through a handler.
        skipView.setOnClickListener(null);
        skipView = null;
        backBottomView.setOnClickListener(null);
        backBottomView = null;
        commentInputView.setOnClickListener(null);
        commentInputView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
