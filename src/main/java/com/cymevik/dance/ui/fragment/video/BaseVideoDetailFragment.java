package com.cymevik.dance.ui.fragment.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.List;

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
    /**
     * This is the last page shown. It starts at 1 and goes back to 1 on every reload.
     */
    private int mPage = 1;

    public abstract RecyclerView.Adapter getAdapter();

    /** Asks for page `page` of the list; its reply goes to getPageListener. */
    protected abstract void requestPage(int page);

    public void requestAdapterData(boolean isFirst) {
        // isFirst is ignored here: start, retry and pull all reload page 1.
        requestPage(1);
    }

    public void requestNextAdapterData() {
        // For example, after page 3 this asks for page 4. If page 4 comes back empty, mPage stays
        // 3, so the next scroll asks for page 4 again.
        requestPage(mPage + 1);
    }

    /** Puts page `page` into the adapter: the first page replaces the list, a later one adds to it. */
    protected <T> HttpOnNextListener<List<T>> getPageListener(final int page, final BaseQuickAdapter<T, ?> adapter) {
        return new HttpOnNextListener<List<T>>() {
            @Override
            public void onNext(List<T> items) {
                // Page 1 replaces the list, including on a pull to refresh.
                if (page == 1) {
                    adapter.replaceData(items);
                } else {
                    adapter.addData(items);
                }
                // an empty page is asked for again on the next scroll
                if (page == 1 || !items.isEmpty()) mPage = page;
                // Both indicators are ended because the reply may answer either a pull or a
                // load-more.
                mRlRefreshLayout.refreshComplete();
                mRlRefreshLayout.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                // mPage is left unchanged, so the next scroll asks for the same page again.
                mRlRefreshLayout.refreshComplete();
                mRlRefreshLayout.loadMoreComplete();
            }
        };
    }

    @Override
    protected View getContentView() {
        View view = inflatLayout(R.layout.fragment_video_detail);
        mTvVideoTitle = view.findViewById(R.id.tv_video_title);
        // This shows the title kept before the view existed. A null title leaves the text empty.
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
        // The value is kept even without a view, and getContentView shows it later.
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
