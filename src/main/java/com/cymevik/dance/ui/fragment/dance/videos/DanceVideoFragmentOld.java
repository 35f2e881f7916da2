/*
 * Paged two-column video grid whose rows are DanceVideoBean entries tagged with an int type.
 * formatData wraps every DanceVideo as type 0 and inserts a type-1 row built from an empty
 * DanceVideo at a fixed position in each group of five. The payload arrives as a Serializable
 * argument read into mData in onCreate; refresh results replace the adapter contents and load-more
 * results append, with mPage tracking the next page. loadAds starts ad loading on the GDTImgAds
 * created in initData.
 */
package com.cymevik.dance.ui.fragment.dance.videos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideoBean;
import com.cymevik.dance.ui.adapter.video.DanceVideoAdapter;
import com.cymevik.dance.ui.fragment.base.BaseLoadingRecyclerViewFragment;
import com.zhxu.library.listener.HttpOnNextListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有的video 列表显示
 */

public abstract class DanceVideoFragmentOld extends BaseLoadingRecyclerViewFragment {

    /**
     * Single argument key written by setArguments and read back in onCreate.
     */
    public static final String INTENT_DATA = "team";

    public static final int VIDEO_CACHE_COUNT = 20;
    public Object mData;
    /**
     * Filled by replaceData and addData in the listeners and handed to GDTImgAds in initData.
     */
    protected DanceVideoAdapter mDanceVideoAdapter;
    private GDTImgAds mGDTImgAds;

    /**
     * Next page for load-more; a non-empty refresh sets it to 2.
     */
    int mPage = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = arguments.getSerializable(INTENT_DATA);
        }
    }

    public void setArguments(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_DATA, data);
        setArguments(bundle);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (null == mDanceVideoAdapter) {
        }
        return mDanceVideoAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // GDTImgAds receives the adapter reference as it stands when initData runs.
        mGDTImgAds = new GDTImgAds(mDanceVideoAdapter);
    }

    public void loadAds() {
        // Needs initData to have run first, since mGDTImgAds is created there.
        mGDTImgAds.load();
    }

    @Override
    public abstract void requestAdapterData(boolean isFirst);

    @Override
    public abstract void requestNextAdapterData();


    @Override
    public void onDestroy() {
        if (mGDTImgAds != null) {
            mGDTImgAds.destory();
        }
        super.onDestroy();
    }


    /**
     * Output is longer than the input: every video becomes a type-0 row, and a type-1 row follows
     * each video whose index mod 5 is 3.
     */
    protected List<DanceVideoBean> formatData(List<DanceVideo> list) {
        List<DanceVideoBean> danceVideoBeen = new ArrayList<DanceVideoBean>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DanceVideo video = list.get(i);
                // 添加video
                DanceVideoBean danceVideoBeanVideo = new DanceVideoBean(video, 0);
                danceVideoBeen.add(danceVideoBeanVideo);

                // 每5个中的第3个后添加小广告
                int model = i % 5;
                if (model != 0) {
                    if (model % 3 == 0) {
                        // The row holds an empty DanceVideo; only the type 1 tag sets it apart
                        // from video rows.
                        DanceVideoBean danceVideoBeanBigAd = new DanceVideoBean(new DanceVideo(), 1);
                        danceVideoBeen.add(danceVideoBeanBigAd);
                    }
                }

                if (model != 0) {
                    if (model % 4 == 0) {
                    }
                }
            }

        }


        return danceVideoBeen;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getBaseActivity(), 2);
    }


    /**
     * isFirst picks between the full-page success or failure state and just ending
     * pull-to-refresh.
     */
    public HttpOnNextListener<List<DanceVideo>> getRefreshListener(final boolean isFirst) {
        return new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> videoBeen) {
                // A non-empty refresh resets the cursor so the next load-more asks for page 2.
                if (videoBeen.size() > 0) {
                    mPage = 2;
                }
                List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                // Replaces every previously loaded page with the formatted first page.
                mDanceVideoAdapter.replaceData(danceVideoBeen);

                if (isFirst) {
                    showSuccess();
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isFirst) {
                    showFaild();
                } else {
                    refreshComplete();
                }
            }
        };
    }

    /**
     * Appends rows; mPage advances only on a non-empty page, an empty page shows a toast, and a
     * null list does neither.
     */
    public HttpOnNextListener<List<DanceVideo>> getMoreListener() {
        return new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> videoBeen) {
                List<DanceVideoBean> danceVideoBeen = formatData(videoBeen);
                mDanceVideoAdapter.addData(danceVideoBeen);
                if (videoBeen != null) {
                    if (videoBeen.size() > 0) {
                        mPage++;
                    } else {
                        toast("没有更多数据；");
                    }
                }
                // Reached on success, and onError does the same, so the load-more state always
                // ends.
                loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadMoreComplete();
            }
        };
    }
}
