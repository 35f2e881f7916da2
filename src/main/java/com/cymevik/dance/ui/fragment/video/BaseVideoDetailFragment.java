package com.cymevik.dance.ui.fragment.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.fragment.base.BaseFragment;

/**
 * The part of a video screen under the player: the video's title, a banner and a list (pull
 * reloads it, scrolling past its end loads more). The player screen commits it asynchronously, so
 * what it is told before its view exists is kept and shown later.
 */
public abstract class BaseVideoDetailFragment extends BaseFragment {
    protected RecyclerView mRvHome;
    protected FrameLayout mFlBannerContainer;
    protected EasyRefreshLayout mRlRefreshLayout;
    protected ImageView mIvFloat;
    protected String mVideoTitle;
    private TextView mTvVideoTitle;

    public abstract RecyclerView.Adapter getAdapter();

    public abstract void requestAdapterData(boolean isFirst);

    public abstract void requestNextAdapterData();

    @Override
    protected View getContentView() {
        View view = inflatLayout(R.layout.fragment_video_detail);
        mTvVideoTitle = view.findViewById(R.id.tv_video_title);
        mTvVideoTitle.setText(mVideoTitle);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvHome.setAdapter(getAdapter());
        mRlRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                requestNextAdapterData();
            }

            @Override
            public void onRefreshing() {
                requestAdapterData(false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestAdapterData(true);
    }

    public void setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        if (mTvVideoTitle != null) mTvVideoTitle.setText(videoTitle);
    }

    /** Whether a dialog of this part is open; the player waits for it. This part has none. */
    public boolean isShowReadDialog() {
        return false;
    }

    /** The float icon is hidden; it has nothing to open here. */
    public void onClickFloat() {
    }
}
