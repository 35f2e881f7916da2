package com.cymevik.dance.ui.fragment.base;

import android.view.View;
import android.view.ViewGroup;

import com.cymevik.dance.R;

/**
 * A fragment whose content sits in a frame with loading, empty and failed states; a tap on the
 * failed state retries. A subclass that builds its own getContentView() has no frame, and the
 * state calls then do nothing.
 */
public class BaseLoadingFrament extends BaseFragment {
    private View mLoadingView;
    private View mEmptyView;
    private View mFaildView;
    private View mContentView;

    public int getLoadingContentLayoutId() {
        return R.layout.layout_fl_container;
    }

    @Override
    protected View getContentView() {
        View rootView = inflatLayout(R.layout.layout_loading);
        // The root of layout_loading must be a ViewGroup, or this cast fails.
        ViewGroup frame = (ViewGroup) rootView;
        mContentView = inflatLayout(getLoadingContentLayoutId());
        // Index 0 puts the content first in the frame, under the state views.
        frame.addView(mContentView, 0);
        mLoadingView = rootView.findViewById(R.id.pb_loading);
        mEmptyView = rootView.findViewById(R.id.tv_loading_empty);
        mFaildView = rootView.findViewById(R.id.tv_loading_faild);
        mFaildView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
        // Every load starts in the loading state. The subclass must call showSuccess, showEmpty or
        // showFaild when it ends.
        showState(mLoadingView);
        return rootView;
    }

    private void showState(View shown) {
        // A null mContentView means the subclass built its own content, so the state calls do
        // nothing.
        if (mContentView == null) {
            return;
        }
        for (View view : new View[]{mLoadingView, mEmptyView, mFaildView, mContentView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void showSuccess() {
        showState(mContentView);
    }

    public void showEmpty() {
        showState(mEmptyView);
    }

    public void showFaild() {
        showState(mFaildView);
    }

    protected void onRetry() {
        // Retrying shows loading again; subclasses add the request.
        showState(mLoadingView);
    }
}
