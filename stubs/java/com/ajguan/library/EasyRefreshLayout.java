/*
 * Stand-in for the ajguan EasyRefreshLayout library (not served): a layout around a list that
 * fires onRefreshing when the list, scrolled to its top, is pulled down, and onLoadMore when it is
 * scrolled, or pulled up, past its end. Each event fires once until refreshComplete() or
 * loadMoreComplete() ends it.
 */
package com.ajguan.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub draws no refresh header or load-more footer and runs no animation.
 * It only keeps the two busy flags and calls the listeners, so refreshComplete and
 * loadMoreComplete do nothing but clear a flag.
 */
public class EasyRefreshLayout extends FrameLayout {
    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> mEvents = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mPullToRefresh = true;
    private LoadModel mLoadModel = LoadModel.COMMON_MODEL;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private RecyclerView mList;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            mList = (RecyclerView) child;
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    public void addEasyEvent(EasyEvent event) {
        mEvents.add(event);
    }

    public void setEnablePullToRefresh(boolean enable) {
        mPullToRefresh = enable;
    }

    public void setLoadMoreModel(LoadModel model) {
        mLoadModel = model;
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > mTouchSlop && !canChildScroll(-1)) || (dy < -mTouchSlop && !canChildScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !canChildScroll(-1)) {
                refresh();
            } else if (dy < -mTouchSlop && !canChildScroll(1)) {
                loadMore();
            }
        }
        return true;
    }

    private boolean canChildScroll(int direction) {
        return mList != null && mList.canScrollVertically(direction);
    }

    private void refresh() {
        if (!mPullToRefresh || mRefreshing || mLoadingMore) {
            return;
        }
        mRefreshing = true;
        for (EasyEvent event : new ArrayList<>(mEvents)) {
            event.onRefreshing();
        }
    }

    private void loadMore() {
        // Only NONE is checked here, so ADVANCE_MODEL loads at the same point as COMMON_MODEL,
        // when the end is reached. The library's advance model asks for more before the list's
        // end.
        if (mLoadModel == LoadModel.NONE || mRefreshing || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        for (EasyEvent event : new ArrayList<>(mEvents)) {
            event.onLoadMore();
        }
    }
}
