/*
 * Adds paging on top of the loading frame: the frame's content layout becomes the refresh-and-list
 * layout, and subclasses supply the adapter and the two request methods. The first page is
 * requested at the first load and again on retry, a pull calls requestAdapterData with false, and
 * load-more calls requestNextAdapterData. Subclasses call refreshComplete or loadMoreComplete when
 * a reply arrives, so the layout's indicators stop.
 */
package com.cymevik.dance.ui.fragment.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.cymevik.dance.R;

/**
 * A loading fragment around a list: the first page loads on start and on retry, a pull reloads it
 * and scrolling past the end loads the next page.
 */
public abstract class BaseLoadingRecyclerViewFragment extends BaseLoadingFrament {
    protected RecyclerView mRvHome;
    protected EasyRefreshLayout mRlRefreshLayout;

    public abstract RecyclerView.Adapter getAdapter();

    /**
     * isFirst is true for the initial load and for retries, and false for a pull to refresh.
     */
    public abstract void requestAdapterData(boolean isFirst);

    public abstract void requestNextAdapterData();

    @Override
    public int getLoadingContentLayoutId() {
        return R.layout.layout_refresh_recycler_view;
    }

    /**
     * Override for another arrangement, such as a grid.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        mRvHome.setLayoutManager(getLayoutManager());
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

    @Override
    protected void onRetry() {
        super.onRetry();
        // super puts the loading state back first, then the first page is asked for again.
        requestAdapterData(true);
    }

    public EasyRefreshLayout getEasyRefreshLayout() {
        return mRlRefreshLayout;
    }

    public void refreshComplete() {
        mRlRefreshLayout.refreshComplete();
    }

    public void loadMoreComplete() {
        mRlRefreshLayout.loadMoreComplete();
    }
}
