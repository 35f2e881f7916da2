/*
 * Checks the hot dance team screen: its team rows, the video list opened from a team, and a team
 * search whose result replaces the rows. Screens started from another screen are built from the
 * captured intent, and the search screen's own result code and intent are handed back with
 * receiveResult.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.HotDanceActivity;
import com.cymevik.dance.ui.activity.dance.search.TeamDanceSearchActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceTeam;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.dance.AllDanceVideo;
import com.cymevik.dance.ui.fragment.dance.HotDanceTeamFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class HotDanceTest extends AppTest {
    /**
     * Returns the adapter's live data list, so repeated calls see rows that arrive after loading.
     */
    @SuppressWarnings("unchecked")
    static List<MultiItemEntity> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_home);
        return ((BaseQuickAdapter<MultiItemEntity, ?>) list.getAdapter()).getData();
    }

    /** The titles of the video rows of a dance-video list opened with this intent. */
    static List<String> videoTitles(Intent intent) {
        AllDanceVideoActivity videos = Robolectric.buildActivity(AllDanceVideoActivity.class, intent).setup().get();
        waitFor(() -> !rows(videos).isEmpty());
        // Rows of other types, such as ads, are skipped, so the result holds only video titles, in
        // list order.
        List<String> titles = new ArrayList<>();
        for (MultiItemEntity row : rows(videos)) {
            if (row instanceof AllDanceVideo) titles.add(((AllDanceVideo) row).getTitle());
        }
        return titles;
    }

    @Test
    public void hotTeamsOpenTheirVideosAndASearchResultReplacesThem() {
        Intent intent = HotDanceActivity.getIntent(app(), new HotDanceActivity.JumpBean("热门舞队", "热门舞队", HotDanceTeamFragment.class, HotDanceActivity.REQUEST_TEAM_SEARCH));
        HotDanceActivity hot = Robolectric.buildActivity(HotDanceActivity.class, intent).setup().get();
        // Three team rows are expected from the server data.
        waitFor(() -> rows(hot).size() == 3);
        RecyclerView list = hot.findViewById(R.id.rv_home);
        assertEquals("彩虹舞队", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dance_team_name)).getText().toString());
        // The first team's count of four matches the four titles expected below.
        assertEquals("相关视频4个", ((TextView) list.getChildAt(0).findViewById(R.id.tv_relative_count)).getText().toString());

        list.getChildAt(0).performClick();
        Intent teamVideos = shadowOf(hot).getNextStartedActivity();
        // Clicking a team starts the video list, and the started intent is passed on to build that
        // screen.
        assertEquals(List.of("套马杆 健身舞", "彩虹舞队 水兵舞", "套马杆 正面演示", "彩虹舞队 恰恰"), videoTitles(teamVideos));

        hot.findViewById(R.id.ll_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(hot).getNextStartedActivityForResult();
        assertEquals(TeamDanceSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        TeamDanceSearchActivity team = Robolectric.buildActivity(TeamDanceSearchActivity.class, search.intent).setup().get();
        ((TextView) team.findViewById(R.id.et_search_key)).setText("红枫");
        team.findViewById(R.id.tv_search).performClick();
        // The search screen finishes itself once the server has answered.
        waitFor(team::isFinishing);
        // Forwards the search screen's own result code and intent as the result for the intent
        // that started it.
        shadowOf(hot).receiveResult(search.intent, shadowOf(team).getResultCode(), shadowOf(team).getResultIntent());
        // The result replaces the team rows, leaving only the one matching team.
        assertEquals(1, rows(hot).size());
        assertEquals("红枫舞队", ((DanceTeam) rows(hot).get(0)).getName());
    }
}
