package com.cymevik.dance.ui.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.dance.R;

/**
 * A screen with a title bar (back, title, right button) over a body layout; the default body is
 * the fl_container frame.
 */
public class BaseTitleActivity extends BaseActivity {
    public TextView mTvBack;
    public TextView mTvTitle;
    public TextView mTvRight;

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_title;
    }

    public int getBodyLayoutId() {
        return R.layout.layout_fl_container;
    }

    /**
     * The id of the view a fragment body goes into.
     */
    public int getContentLayoutId() {
        return R.id.fl_container;
    }

    @Override
    protected View createContentView() {
        View rootView = super.createContentView();
        ViewGroup body = rootView.findViewById(R.id.fl_body);
        // The body is inflated into fl_body before setContentView, so its views already exist when
        // binding runs.
        getLayoutInflater().inflate(getBodyLayoutId(), body, true);
        return rootView;
    }

    public void onClickBack() {
        finish();
    }

    public void setTitle(String title) {
        // Needs the bindings to have run. Before that, mTvTitle is null.
        mTvTitle.setText(title);
    }

    public void setBackText(String text) {
        // The arrow is always kept, so empty text shows only the arrow.
        mTvBack.setText("‹ " + text);
    }

    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(View.VISIBLE);
    }
}
