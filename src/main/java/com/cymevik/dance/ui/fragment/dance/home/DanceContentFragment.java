/*
 * Builds the home dance tab: a header with three shortcut entries above a list of sections, each a
 * title over a two-column grid of video cards. getAdapter creates the section adapter and header
 * once, and requestAdapterData fills it with two locally built sections of four empty items each,
 * without any network call. Pull-to-refresh and load-more are both turned off, so
 * requestNextAdapterData has nothing to do. The header's team and music entries open
 * HotDanceActivity through a JumpBean, and the third entry opens InterestVideoActivity.
 */
package com.cymevik.dance.ui.fragment.dance.home;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.dance.HotDanceActivity;
import com.cymevik.dance.ui.activity.video.InterestVideoActivity;
import com.cymevik.dance.ui.fragment.base.BaseLoadingRecyclerViewFragment;
import com.cymevik.dance.ui.fragment.dance.HotDanceMusicFragment;
import com.cymevik.dance.ui.fragment.dance.HotDanceTeamFragment;

import java.util.ArrayList;
import java.util.List;

public class DanceContentFragment extends BaseLoadingRecyclerViewFragment {

    /**
     * Created on the first getAdapter call and reused afterwards; requestAdapterData depends on it
     * already existing.
     */
    private MyDanceAdapter mMyDanceAdapter;
    private View mHeaderView;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Lazy creation makes sure the header is inflated and its listeners attached only once,
        // however often getAdapter is called.
        if (mMyDanceAdapter == null) {
            mMyDanceAdapter = new MyDanceAdapter(null);

            // Inflated with no parent, because the adapter adds it as a header view itself.
            mHeaderView = View.inflate(getBaseActivity(), R.layout.header_fragment_dance, null);
            // Listeners are wired before the header is handed to the adapter, so the entries work
            // as soon as they are shown.
            initHeaderView();
            mMyDanceAdapter.addHeaderView(mHeaderView);
        }
        return mMyDanceAdapter;
    }

    private void initHeaderView() {

        // 点击热门舞队
        mHeaderView.findViewById(R.id.ll_hot_dance_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text is the screen's title and its search box's text.
                HotDanceActivity.JumpBean jumpBean = new HotDanceActivity.JumpBean("热门舞队", "热门舞队", HotDanceTeamFragment.class, HotDanceActivity.REQUEST_TEAM_SEARCH);
                startActivity(HotDanceActivity.getIntent(getActivity(), jumpBean));
            }
        });
        // 点击热门舞曲
        mHeaderView.findViewById(R.id.ll_hot_dance_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the team entry, but with the music fragment and the music search
                // request code, so HotDanceActivity can tell the two apart.
                HotDanceActivity.JumpBean jumpBean = new HotDanceActivity.JumpBean("热门舞曲", "热门舞曲", HotDanceMusicFragment.class, HotDanceActivity.REQUEST_MUSIC_SEARCH);
                startActivity(HotDanceActivity.getIntent(getActivity(), jumpBean));
            }
        });
        // 点击趣味视频
        mHeaderView.findViewById(R.id.ll_interest_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry needs no JumpBean and opens its own activity directly.
                startActivity(new Intent(getBaseActivity(), InterestVideoActivity.class));
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // 禁止下拉
        getEasyRefreshLayout().setEnablePullToRefresh(false);
        // 禁止加载更多
        getEasyRefreshLayout().setLoadMoreModel(LoadModel.NONE);
    }

    @Override
    public void requestAdapterData(boolean isFirst) {

        // Each item is created with its image path and description left null, so the cards carry
        // no content yet.
        ArrayList<DanceVideoItemBean> danceVideoItemBeen = new ArrayList<>();
        danceVideoItemBeen.add(new DanceVideoItemBean());
        danceVideoItemBeen.add(new DanceVideoItemBean());
        danceVideoItemBeen.add(new DanceVideoItemBean());
        danceVideoItemBeen.add(new DanceVideoItemBean());

        DanceSectionVideo oneSection = new DanceSectionVideo("热门视频", danceVideoItemBeen);

        ArrayList<DanceVideoItemBean> itemBeen2 = new ArrayList<>();
        itemBeen2.add(new DanceVideoItemBean());
        itemBeen2.add(new DanceVideoItemBean());
        itemBeen2.add(new DanceVideoItemBean());
        itemBeen2.add(new DanceVideoItemBean());

        DanceSectionVideo twoSection = new DanceSectionVideo("趣味视频", itemBeen2);

        ArrayList<DanceSectionVideo> danceSectionVideos = new ArrayList<>();
        danceSectionVideos.add(oneSection);
        danceSectionVideos.add(twoSection);
        // addData appends, so each call adds two more sections to what is already shown;
        // mMyDanceAdapter must have been created by getAdapter first.
        mMyDanceAdapter.addData(danceSectionVideos);

        // Reports success straight away, because the data is built in memory and cannot fail.
        showSuccess();
    }

    /**
     * Left empty because load-more is set to LoadModel.NONE in initView.
     */
    @Override
    public void requestNextAdapterData() {
    }

    // 舞视频视图
    public class HomeDanceVideoAdapter extends BaseQuickAdapter<DanceVideoItemBean, BaseViewHolder> {

        public HomeDanceVideoAdapter(@Nullable List<DanceVideoItemBean> data) {
            // Every item uses the item_dance_video layout; convert binds nothing, so the cards
            // show that layout as it is.
            super(R.layout.item_dance_video, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DanceVideoItemBean item) {

        }
    }

    // 视频item
    public class MyDanceAdapter extends BaseQuickAdapter<DanceSectionVideo, BaseViewHolder> {

        public MyDanceAdapter(@Nullable List<DanceSectionVideo> data) {
            // Each row is one section, using the item_fragment_dance layout with a title and an
            // inner list.
            super(R.layout.item_fragment_dance, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DanceSectionVideo item) {
            RecyclerView mRecyclerView = helper.getView(R.id.rv_action_detail);

            helper.setText(R.id.tv_action_title, item.getTitle());

            // The inner grid refuses vertical scrolling, so the outer list handles all scrolling;
            // the grid has two columns, so four items make two rows.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getBaseActivity(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A new inner adapter is set each time a row is bound, so a recycled row always shows
            // its current section's items.
            mRecyclerView.setAdapter(new HomeDanceVideoAdapter(item.getDanceVideoItemBeen()));
        }
    }

    /**
     * Holds one section: the title shown above the grid and the items that fill it.
     */
    public class DanceSectionVideo {

        public DanceSectionVideo(String title, List<DanceVideoItemBean> danceVideoItemBeen) {
            this.title = title;
            mDanceVideoItemBeen = danceVideoItemBeen;
        }

        public String title;

        public List<DanceVideoItemBean> mDanceVideoItemBeen;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DanceVideoItemBean> getDanceVideoItemBeen() {
            return mDanceVideoItemBeen;
        }

        public void setDanceVideoItemBeen(List<DanceVideoItemBean> danceVideoItemBeen) {
            mDanceVideoItemBeen = danceVideoItemBeen;
        }
    }

    /**
     * Holds one video card's data: an image path and a description.
     */
    public class DanceVideoItemBean {
        //    图片路径
        public String imgUrl;
        public String desc;//    描述
    }

}
