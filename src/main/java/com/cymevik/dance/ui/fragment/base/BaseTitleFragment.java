/*
 * Wraps a subclass body under a title bar: the body view goes into the layout's body frame when
 * the content view is built, and setTitle writes to the bound title text.
 */
package com.cymevik.dance.ui.fragment.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.dance.R;

/**
 * A fragment with a title bar over the body that getBodyView() builds.
 */
public abstract class BaseTitleFragment extends BaseFragment {
    /**
     * Package-private so that the binding class in this package can set it.
     */
    TextView mTvTitle;

    public abstract View getBodyView();

    @Override
    protected View getContentView() {
        View rootView = inflatLayout(R.layout.fragment_base_title);
        ((ViewGroup) rootView.findViewById(R.id.fl_body)).addView(getBodyView());
        return rootView;
    }

    public void setTitle(String title) {
        // Works only once the views are bound, after onCreateView.
        mTvTitle.setText(title);
    }
}
