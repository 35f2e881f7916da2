/*
 * Base for paged two-column dance-video grids: subclasses build the request and pass the listener
 * from getRefreshListener or getMoreListener. A Serializable payload is stored under one argument
 * key by setArguments(Serializable) and read into mData in onCreate. Responses go through
 * formatData into video cards, custom ad cards or banner ads, which replace or extend the shared
 * AllDanceVideoAdapter. mPage is the paging cursor: a non-empty refresh sets it to 2, each
 * non-empty load-more adds one.
 */
package com.cymevik.dance.ui.fragment.dance.videos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.AllDanceVideoUpImgDownTitle;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.AllDanceVideo;
import com.cymevik.dance.ui.adapter.muiltyAdapter.example.AllDanceVideoAdapter;
import com.cymevik.dance.ui.fragment.base.BaseLoadingRecyclerViewFragment;
import com.zhxu.library.listener.HttpOnNextListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class DanceVideoFragment extends BaseLoadingRecyclerViewFragment {

    /**
     * Single key for every subclass payload (music, team, search text), written by setArguments
     * and read in onCreate.
     */
    public static final String INTENT_DATA = "team";

    public static final int VIDEO_CACHE_COUNT = 20;
    /**
     * Deserialized argument, null when no arguments were set; subclasses cast it to the type they
     * expect.
     */
    public Object mData;
    /**
     * Next page for load-more; page 1 is always fetched by a refresh.
     */
    int mPage = 1;
    AllDanceVideoAdapter mAllDanceVideoAdapter;
    private GDTImgAds mGDTImgAds;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mData = arguments.getSerializable(INTENT_DATA);
        }
    }

    /**
     * Wraps the payload in a Bundle; it has to be called before the fragment is created so
     * onCreate can read it.
     */
    public void setArguments(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_DATA, data);
        setArguments(bundle);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Created lazily and then reused, so the listeners update the same instance the list
        // displays.
        if (null == mAllDanceVideoAdapter) {
            mAllDanceVideoAdapter = new AllDanceVideoAdapter(null);
        }
        return mAllDanceVideoAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // formatData pulls banner ads from this object, so responses with ad rows need initData to
        // have run.
        mGDTImgAds = new GDTImgAds(null, 5);
    }

    @Override
    public abstract void requestAdapterData(boolean isFirst);

    @Override
    public abstract void requestNextAdapterData();


    @Override
    public void onDestroy() {
        // Null check covers a fragment destroyed before initData ran.
        if (mGDTImgAds != null) {
            mGDTImgAds.destory();
        }
        super.onDestroy();
    }


    /**
     * Maps each DanceVideo to at most one row in input order; entries matching no kind are dropped
     * and a null list gives an empty result.
     */
    protected List<MultiItemEntity> formatData(List<DanceVideo> list) {
        List<MultiItemEntity> been = new ArrayList<MultiItemEntity>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity multiItemEntity = null;
                DanceVideo video = list.get(i);

                // The checks are not exclusive and a later match overwrites an earlier one: a
                // custom ad beats a GDT ad, and isVideo beats both.
                if (video.isAd()) {
                    if (video.isGdt()) {
                        // Each GDT slot takes one ad from mGDTImgAds at the moment the page is
                        // formatted.
                        multiItemEntity = new GdtBigBannerBean(mGDTImgAds.getGdtAd());
                    }

                    if (video.isCustomAd()) {
                        multiItemEntity = new AllDanceVideoUpImgDownTitle(video.getTitle(), video.getImgurl(), video.getUrl());
                    }
                }
                if (video.isVideo()) {
                    multiItemEntity = new AllDanceVideo(video.getTitle(), video.getPlaycount(), video.getAvatar(), video.getDesc(), video.getId());
                }

                // An ad flagged neither GDT nor custom stays null here and is skipped, so the
                // adapter never gets null rows.
                if (null != multiItemEntity) {
                    been.add(multiItemEntity);
                }
            }
        }
        return been;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getBaseActivity(), 2);
    }


    /**
     * isFirst picks the feedback: the full-page success or failure state on the initial load, or
     * just ending pull-to-refresh later.
     */
    public HttpOnNextListener<List<DanceVideo>> getRefreshListener(final boolean isFirst) {
        return new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> videoBeen) {
                // Only a non-empty result moves the cursor to 2; an empty or null one leaves mPage
                // unchanged, for example still 5 after several load-mores.
                if (videoBeen != null && videoBeen.size() > 0) {
                    mPage = 2;
                }
                List<MultiItemEntity> danceVideoBeen = formatData(videoBeen);
                // Replaces rather than appends, so a refresh discards all pages loaded before it.
                mAllDanceVideoAdapter.replaceData(danceVideoBeen);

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
     * Appends formatted rows; since mPage advances only on a non-empty page, another load-more
     * after an empty page asks for that same page again.
     */
    public HttpOnNextListener<List<DanceVideo>> getMoreListener() {
        return new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> videoBeen) {
                List<MultiItemEntity> danceVideoBeen = formatData(videoBeen);
                mAllDanceVideoAdapter.addData(danceVideoBeen);
                if (videoBeen != null) {
                    if (videoBeen.size() > 0) {
                        mPage++;
                    } else {
                        // An empty page shows a toast; a null list shows nothing and leaves mPage
                        // unchanged.
                        toast("没有更多数据；");
                    }
                }
                // Reached on success, and onError does the same, so the load-more footer is
                // released either way.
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
