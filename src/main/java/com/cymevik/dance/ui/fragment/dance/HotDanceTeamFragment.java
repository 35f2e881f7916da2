/*
 * Shows a paged list of hot dance teams, fetched from the server through ApiHotDanceTeam.
 * requestAdapterData always loads page 1 and replaces the rows, and requestNextAdapterData loads
 * the page in mPage and appends it. The two share mPage: a non-empty first page sets it to 2, and
 * each non-empty appended page moves it on by one. Each row shows the team name, a round avatar
 * and a related video count, and a tap opens every video of that team.
 */
package com.cymevik.dance.ui.fragment.dance;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.dance.ApiHotDanceMusic;
import com.cymevik.dance.net.api.dance.ApiHotDanceTeam;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceTeam;
import com.cymevik.dance.ui.fragment.dance.home.HotDanceFragment;
import com.cymevik.dance.ui.fragment.dance.videos.AllTeamVideoFragment;
import com.cymevik.dance.utils.ImageUtils;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

// 热门舞队
public class HotDanceTeamFragment extends HotDanceFragment {

    /**
     * Page the next load-more will request. It is reset to 2 by a non-empty first page and
     * incremented only when an appended page has rows.
     */
    int mPage = 1;

    @Override
    protected void initView() {
        super.initView();

        // Pull-to-refresh is off, so the only reload path is the parent calling
        // requestAdapterData.
        getEasyRefreshLayout().setEnablePullToRefresh(false);
    }

    /**
     * 获取热门舞队
     */
    private void getHotSearchContent(boolean isFirst) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The page parameter uses the same key constant as the music list, and the first request
        // is always page 1.
        paramsMap.put(ApiHotDanceMusic.PAGE_NUM, "1");
        ApiHotDanceTeam apiHotDanceTeam = new ApiHotDanceTeam(new HttpOnNextListener<List<DanceTeam>>() {
            @Override
            public void onNext(List<DanceTeam> danceTeams) {
                // A null or empty first page keeps the old mPage value instead of resetting it.
                if (danceTeams != null&&danceTeams.size()>0) {
                    mPage = 2;
                }

                // Runs even when the list is empty, so an empty response clears the rows on
                // screen.
                getHotDanceAdapter().replaceData(danceTeams);
                if (isFirst) {
                    showSuccess();
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Besides the parent listener's handling, the stack trace is printed before the UI
                // is updated.
                e.printStackTrace();
                // On the initial load a failure shows the error state; on a later reload it only
                // stops the refresh indicator.
                if (isFirst) {
                    showFaild();
                } else {
                    refreshComplete();
                }
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiHotDanceTeam);
    }

    @Override
    public void requestAdapterData(boolean isFirst) {
        getHotSearchContent(isFirst);
    }

    @Override
    public void requestNextAdapterData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(ApiHotDanceMusic.PAGE_NUM, mPage + "");
        ApiHotDanceTeam apiHotDanceTeam = new ApiHotDanceTeam(new HttpOnNextListener<List<DanceTeam>>() {
            @Override
            public void onNext(List<DanceTeam> danceTeams) {
                if (danceTeams != null&&danceTeams.size()>0) {
                    // Example: with mPage at 3 and rows returned, page 3 is appended and the next
                    // call asks for page 4.
                    mPage++;
                    getHotDanceAdapter().addData(danceTeams);
                }
                // Called on both outcomes so the load-more footer stops spinning.
                loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                loadMoreComplete();
            }
        }, getBaseActivity(), paramsMap);
        HttpManager.getInstance().doHttpDeal(apiHotDanceTeam);
    }

    @Override
    protected void initViewHolder(BaseViewHolder helper, MultiItemEntity item) {
        // 热门舞队
        final DanceTeam teamBean = (DanceTeam) item;
        helper.setText(R.id.tv_dance_team_name, teamBean.getName());
        CircleImageView view = helper.getView(R.id.iv_icon_user);
        ImageUtils.loadImage(getBaseActivity(),teamBean.getAvatar(),view);
        // The count label is prefix, count, suffix; a count of 5 gives 相关视频5个.
        helper.setText(R.id.tv_relative_count, "相关视频" + teamBean.getRelativeVideoCount() + "个");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AllDanceVideoActivity with the tapped team and AllTeamVideoFragment, using
                // the team name as the title.
                Intent intent = AllDanceVideoActivity.getIntent(getBaseActivity(), teamBean, AllTeamVideoFragment.class, teamBean.getName());
                startActivity(intent);
            }
        });
    }
}
