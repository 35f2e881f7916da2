/*
 * Shows a paged list of hot dance music items, fetched from the server through ApiHotDanceMusic.
 * requestAdapterData always fetches page 1 and replaces the adapter's data, while
 * requestNextAdapterData fetches the page held in mPage and appends it. The two share mPage: a
 * non-empty page 1 sets it to 2, and each non-empty later page moves it on by one. Each row shows
 * artist, name, related video count and avatar, and a tap opens all videos for that music.
 */
package com.cymevik.dance.ui.fragment.dance;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.dance.ApiHotDanceMusic;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceMusic;
import com.cymevik.dance.ui.fragment.dance.home.HotDanceFragment;
import com.cymevik.dance.ui.fragment.dance.videos.AllMusicVideoFragment;
import com.cymevik.dance.utils.ImageUtils;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

// 热门舞曲
public class HotDanceMusicFragment extends HotDanceFragment {

    /**
     * Number of the page the next load-more asks for. It starts at 1, becomes 2 after a non-empty
     * page-1 result, and then grows by one per non-empty appended page.
     */
    int mPage = 1;

    @Override
    protected void initView() {
        super.initView();

        // Only pull-to-refresh is turned off here; load-more keeps whatever the parent class sets.
        getEasyRefreshLayout().setEnablePullToRefresh(false);
    }

    /**
     * 获取热门舞曲
     */
    private void getHotSearchContent(boolean isFirst) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The first request is fixed to page 1 whatever mPage holds, so a reload restarts the list
        // from the top.
        paramsMap.put(ApiHotDanceMusic.PAGE_NUM, "1");
        ApiHotDanceMusic apiHotDanceMusic = new ApiHotDanceMusic(new HttpOnNextListener<List<DanceMusic>>() {
            @Override
            public void onNext(List<DanceMusic> danceMusics) {
                // A null or empty result leaves mPage unchanged, so the next load-more asks for
                // the same page again.
                if (danceMusics != null&&danceMusics.size()>0) {
                    mPage = 2;
                }
                // replaceData runs even for an empty result, which clears the rows shown before.
                getHotDanceAdapter().replaceData(danceMusics);
                // isFirst picks the UI path: the initial load swaps the loading state for content,
                // while a later reload only ends the refresh indicator.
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
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiHotDanceMusic);
    }

    @Override
    public void requestAdapterData(boolean isFirst) {
        getHotSearchContent(isFirst);
    }

    /**
     * 加载更多
     */
    @Override
    public void requestNextAdapterData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ApiHotDanceMusic.PAGE_NUM, mPage + "");
        ApiHotDanceMusic apiHotDanceMusic = new ApiHotDanceMusic(new HttpOnNextListener<List<DanceMusic>>() {
            @Override
            public void onNext(List<DanceMusic> danceMusics) {
                if (danceMusics != null&&danceMusics.size()>0) {
                    // The counter moves only when rows arrive. For example, with mPage at 2 and
                    // ten rows returned, the rows are appended and the next request asks for page
                    // 3.
                    mPage++;
                    getHotDanceAdapter().addData(danceMusics);
                }
                // Runs on success with or without rows, and on error below, so the load-more
                // footer is always released.
                loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadMoreComplete();
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiHotDanceMusic);
    }

    @Override
    protected void initViewHolder(BaseViewHolder helper, MultiItemEntity item) {
        // 热门舞曲
        final DanceMusic musicBean = (DanceMusic) item;
        ImageView view = helper.getView(R.id.iv_video_img);
        helper.setText(R.id.tv_singer, musicBean.getArtist());
        helper.setText(R.id.tv_team_name, musicBean.getName());
        // Builds the label as prefix, count, suffix; a count of 12 gives 相关视频12个.
        helper.setText(R.id.tv_video_number, "相关视频" + musicBean.getRelativeVideoCount() + "个");
        ImageUtils.loadImage(getBaseActivity(),musicBean.getAvatar(),view);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped music item and AllMusicVideoFragment, so the next screen lists
                // this music's videos under its name as the title.
                Intent intent = AllDanceVideoActivity.getIntent(getBaseActivity(), musicBean, AllMusicVideoFragment.class, musicBean.getName());
                startActivity(intent);
            }
        });
    }

}
