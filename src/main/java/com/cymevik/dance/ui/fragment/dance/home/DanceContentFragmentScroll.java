/*
 * Sends three independent server requests when the view is built (banners, hot dance videos and
 * interest videos) and fills the banner and two non-scrolling grids as each reply arrives, in any
 * order. Hot dance replies are turned into mixed rows of videos and ads by formatData, whose GDT
 * rows read ads from the GDTImgAds object created before the requests go out. The click handlers
 * open the team, music, interest and all-video screens, and the ad object is released in
 * onDestroy.
 */
package com.cymevik.dance.ui.fragment.dance.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.dance.ApiHomeBanner;
import com.cymevik.dance.net.api.dance.ApiHomeHotDance;
import com.cymevik.dance.net.api.video.ApiVideoList;
import com.cymevik.dance.net.bean.video.ResVideoList;
import com.cymevik.dance.presenter.ads.gdt.GDTImgAds;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.HotDanceActivity;
import com.cymevik.dance.ui.activity.video.InterestVideoActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.cymevik.dance.ui.adapter.bean.dance.HomeBannerBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.HotDanceCustomUpImgDownText;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.HotDanceVideo;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.HotInterestVideo;
import com.cymevik.dance.ui.adapter.muiltyAdapter.example.HotDanceVideoAdapter;
import com.cymevik.dance.ui.adapter.muiltyAdapter.example.HotInterestVideoAdapter;
import com.cymevik.dance.ui.fragment.base.BaseFragment;
import com.cymevik.dance.ui.fragment.dance.HotDanceMusicFragment;
import com.cymevik.dance.ui.fragment.dance.HotDanceTeamFragment;
import com.cymevik.dance.ui.fragment.dance.videos.AllDanceVideoFragment;
import com.cymevik.dance.utils.ImageUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home tab's content in one scrolling page: the banner, the hot-team, hot-music and interest
 * tiles, the hot-video grid and the interest-video grid.
 */
public class DanceContentFragmentScroll extends BaseFragment {
    LinearLayout mLlHotDanceTeam;
    LinearLayout mLlHotDanceMusic;
    TextView mTextView2;
    LinearLayout mLlInterestVideo;
    TextView mTvActionTitle;
    RecyclerView mRvActionDetail;
    TextView mTvInterestMore;
    RecyclerView mRvInterestDetail;
    Banner mBanner;

    /**
     * Both adapters start with null data, and each is replaced as a whole by its request's reply;
     * nothing is appended.
     */
    private HotDanceVideoAdapter mHotDanceVideoAdapter;
    private HotInterestVideoAdapter mHotInterestVideoAdapter;
    private GDTImgAds mGDTImgAds;

    @Override
    protected View getContentView() {
        return inflatLayout(R.layout.fragment_dance_content_scroll);
    }

    @Override
    protected void initView() {
        super.initView();
        // The banner library hands each image back as an Object; the cast holds because setImages
        // receives a list of strings.
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageUtils.loadImage(context, (String) path, imageView);
            }
        });
        mHotDanceVideoAdapter = new HotDanceVideoAdapter(null);
        initGrid(mRvActionDetail, mHotDanceVideoAdapter);
        mHotInterestVideoAdapter = new HotInterestVideoAdapter(null);
        initGrid(mRvInterestDetail, mHotInterestVideoAdapter);
    }

    /** A two-column grid that leaves the scrolling to the page. */
    private void initGrid(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // With vertical scrolling off and nested scrolling disabled, drags over the grid scroll
        // the outer page instead of the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Before the hot videos arrive: their GDT rows take the ads loaded here.
        mGDTImgAds = new GDTImgAds(null, 1);
        getBanner();
        getHotDanceVideo();
        getInterestVideo();
    }

    @Override
    public void onDestroy() {
        // mGDTImgAds is set only in initData, which runs from onCreateView, so it is still null if
        // the fragment is destroyed without its view ever being built.
        if (mGDTImgAds != null) {
            mGDTImgAds.destory();
        }
        super.onDestroy();
    }

    private void getBanner() {
        ApiHomeBanner apiHomeBanner = new ApiHomeBanner(new HttpOnNextListener<List<HomeBannerBean>>() {
            @Override
            public void onNext(final List<HomeBannerBean> banners) {
                // Images are added in banner order, so a click position is also an index into
                // banners: with three banners, a tap on the second image gives position 1 and
                // opens the page of banners.get(1).
                List<String> images = new ArrayList<>();
                for (HomeBannerBean banner : banners) {
                    images.add(banner.getImgurl());
                }
                mBanner.setImages(images).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        HomeBannerBean banner = banners.get(position);
                        startActivity(WebHelperActivity.getIntent(getActivity(), banner.getUrl(), banner.getTitle(), false));
                    }
                }).start();
            }
        }, getBaseActivity(), new HashMap<String, String>());
        // The banner request takes no parameters, hence the empty map.
        HttpManager.getInstance().doHttpDeal(apiHomeBanner);
    }

    private void getHotDanceVideo() {
        ApiHomeHotDance apiHomeHotDance = new ApiHomeHotDance(new HttpOnNextListener<List<DanceVideo>>() {
            @Override
            public void onNext(List<DanceVideo> videos) {
                // Each reply replaces the grid; items that formatData drops make the grid shorter
                // than the server list.
                mHotDanceVideoAdapter.replaceData(formatData(videos));
            }
        }, getBaseActivity(), new HashMap<String, String>());
        HttpManager.getInstance().doHttpDeal(apiHomeHotDance);
    }

    private void getInterestVideo() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only the first page is fetched; this grid is not paged further here.
        paramsMap.put(ApiVideoList.PAGE_NUM, "1");
        ApiVideoList apiVideoList = new ApiVideoList(new HttpOnNextListener<ResVideoList>() {
            @Override
            public void onNext(ResVideoList resVideoList) {
                List<MultiItemEntity> rows = new ArrayList<>();
                // Each video becomes one HotInterestVideo row carrying its image, ids, url md5 and
                // title, in server order.
                for (ResVideoList.ListBean video : resVideoList.getList()) {
                    rows.add(new HotInterestVideo(video.getImgurl(), video.getItem_id(), video.getVideo_id(), video.getUrlmd5(), video.getTitle()));
                }
                mHotInterestVideoAdapter.replaceData(rows);
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiVideoList);
    }

    /** Rows as DanceVideoFragment.formatData builds them, with the home tab's row beans. */
    private List<MultiItemEntity> formatData(List<DanceVideo> list) {
        List<MultiItemEntity> rows = new ArrayList<>();
        for (DanceVideo video : list) {
            // Starts as null, so an item that is neither a recognised ad nor a video is dropped.
            MultiItemEntity row = null;
            if (video.isAd()) {
                if (video.isGdt()) {
                    // A GDT row takes its ad from mGDTImgAds at the moment the reply is formatted.
                    row = new GdtBigBannerBean(mGDTImgAds.getGdtAd());
                }
                // Checked after the GDT case, so an item flagged both GDT and custom becomes a
                // custom row.
                if (video.isCustomAd()) {
                    row = new HotDanceCustomUpImgDownText(video.getTitle(), video.getImgurl(), video.getUrl());
                }
            }
            // Checked after the ad branch, so an item flagged both ad and video becomes a
            // HotDanceVideo row.
            if (video.isVideo()) {
                row = new HotDanceVideo(video.getTitle(), video.getArticleid(), video.getAvatar(), video.getId(), video.getDesc());
            }
            if (row != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    public void onClickDanceTeam() {
        // The team and music launches differ only in their text, their fragment class and the
        // search request code passed to HotDanceActivity.
        HotDanceActivity.JumpBean jumpBean = new HotDanceActivity.JumpBean("热门舞队", "热门舞队", HotDanceTeamFragment.class, HotDanceActivity.REQUEST_TEAM_SEARCH);
        startActivity(HotDanceActivity.getIntent(getActivity(), jumpBean));
    }

    public void onClickHotMusic() {
        HotDanceActivity.JumpBean jumpBean = new HotDanceActivity.JumpBean("热门舞曲", "热门舞曲", HotDanceMusicFragment.class, HotDanceActivity.REQUEST_MUSIC_SEARCH);
        startActivity(HotDanceActivity.getIntent(getActivity(), jumpBean));
    }

    public void onClickInterestVideo() {
        // Opens the same InterestVideoActivity, with no extras, as onClickInterestMore.
        startActivity(new Intent(getActivity(), InterestVideoActivity.class));
    }

    public void onClickInterestMore() {
        startActivity(new Intent(getActivity(), InterestVideoActivity.class));
    }

    public void onClickDanceVideoMore() {
        // Opens the all-video screen hosting AllDanceVideoFragment.
        startActivity(AllDanceVideoActivity.getIntent(getActivity(), AllDanceVideoFragment.class, "全部视频"));
    }
}
