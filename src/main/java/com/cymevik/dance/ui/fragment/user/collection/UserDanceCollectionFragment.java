/*
 * Loads the user's collected dance videos page by page into a two-column grid. The base class is
 * expected to call requestAdapterData for the first load or a pull-to-refresh and
 * requestNextAdapterData for load-more. Each request carries from_uid and a page number and goes
 * through HttpManager, and its listener writes into the shared adapter and mPage. mPage holds the
 * next page to ask for, and empty answers leave it unchanged. Subclasses reuse the adapter,
 * listeners and paging and swap in their own request.
 */
package com.cymevik.dance.ui.fragment.user.collection;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cymevik.dance.net.api.dance.ApiDanceVideoCollectionList;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.ui.adapter.dance.HomeDanceVideoAdapter;
import com.cymevik.dance.ui.fragment.base.BaseLoadingRecyclerViewFragment;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

public class UserDanceCollectionFragment extends BaseLoadingRecyclerViewFragment {
    /**
     * Created lazily in getAdapter; the listeners use this field directly, so getAdapter must have
     * run before any response arrives.
     */
    protected HomeDanceVideoAdapter mHomeDanceVideoAdapter;
    /**
     * Next page number for load-more; starts at 1 and is reset to 2 by a non-empty refresh.
     */
    public int mPage = 1;

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (mHomeDanceVideoAdapter == null) {
            // Starts with no rows; data arrives only through replaceData or addData in the
            // listeners.
            mHomeDanceVideoAdapter = new HomeDanceVideoAdapter(null);
        }
        return mHomeDanceVideoAdapter;
    }


    @Override
    public void requestAdapterData(boolean isFirst) {
        String userid = getUserBean().getUserid();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", userid);
        // The first load and every refresh start from page 1; later pages come from mPage in
        // requestNextAdapterData.
        paramsMap.put(ApiDanceVideoCollectionList.PAGE_NUM, "1");
        ApiDanceVideoCollectionList apiDanceVideoCollectionList = new ApiDanceVideoCollectionList(getRefreshListener(isFirst),
                getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceVideoCollectionList);
    }

    @Override
    public void requestNextAdapterData() {
        String userid = getUserBean().getUserid();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("from_uid", userid);
        paramsMap.put(ApiDanceVideoCollectionList.PAGE_NUM, mPage + "");
        ApiDanceVideoCollectionList apiDanceVideoCollectionList = new ApiDanceVideoCollectionList(getLoadMoreListener(),
                getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiDanceVideoCollectionList);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so videos fill the grid row by row, two per row.
        return new GridLayoutManager(getBaseActivity(), 2);
    }

    /**
     * Both the first load and a pull-to-refresh fill the list with page 1; isFirst picks whether
     * the loading state switches or the spinner ends.
     */
    public HttpOnNextListener<List<DanceVideo>> getRefreshListener(final boolean isFirst) {
        return new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> danceVideos) {
                // Example: page 1 returns 10 videos, so mPage becomes 2 and the next load-more
                // asks for page 2; an empty page 1 leaves mPage as it was.
                if (danceVideos.size() > 0) {
                    mPage = 2;
                }
                // replaceData swaps the whole list, so a refresh drops any pages loaded before it.
                mHomeDanceVideoAdapter.replaceData(danceVideos);
                if (isFirst) {
                    showSuccess();
                } else {
                    getEasyRefreshLayout().refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base listener's error handling, then ends the loading state or spinner
                // so the screen does not stay waiting.
                super.onError(e);
                if (isFirst) {
                    showFaild();
                } else {
                    getEasyRefreshLayout().refreshComplete();
                }
            }
        };
    }

    public HttpOnNextListener<List<DanceVideo>> getLoadMoreListener() {
        return new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> danceVideos) {
                // Example: after pages 1 and 2 load, mPage is 3; an empty page 3 shows the toast
                // and leaves mPage at 3, so the next load-more asks for page 3 again.
                if (danceVideos.size() > 0) {
                    mPage++;
                } else {
                    toast("没有更多数据!!!");
                }
                mHomeDanceVideoAdapter.addData(danceVideos);
                // Called on both success and error so the load-more footer always stops.
                getEasyRefreshLayout().loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getEasyRefreshLayout().loadMoreComplete();
            }
        };
    }
}
