/*
 * Tests the dance search screens against the server replacement's data. A tapped hot word in the
 * music search finishes that screen with the matching music as its result, and the word is saved
 * to a history that the team search also shows. A team search with no match shows a toast, stays
 * open and puts its word first in that history. In the search over everything, a tapped hot word
 * opens the video list for that word instead of returning a result.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.HotDanceActivity;
import com.cymevik.dance.ui.activity.dance.search.AllDanceSearchActivity;
import com.cymevik.dance.ui.activity.dance.search.MusicDanceSearchActivity;
import com.cymevik.dance.ui.activity.dance.search.TeamDanceSearchActivity;
import com.cymevik.dance.ui.adapter.bean.dance.DanceMusic;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class DanceSearchTest extends AppTest {
    static ViewGroup tags(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void tappingAHotWordReturnsItsMusicAndKeepsItInTheHistory() {
        MusicDanceSearchActivity music = Robolectric.buildActivity(MusicDanceSearchActivity.class).setup().get();
        // The hot words come from the server, so the test waits until all three are shown.
        waitFor(() -> tags(music, R.id.fl_hot_key).getChildCount() == 3);
        TextView first = (TextView) tags(music, R.id.fl_hot_key).getChildAt(0);
        assertEquals("套马杆", first.getText().toString());
        first.performClick();
        waitFor(music::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        @SuppressWarnings("unchecked")
        List<DanceMusic> found = (List<DanceMusic>) shadowOf(music).getResultIntent().getSerializableExtra(HotDanceActivity.SEARCH_RESPONSE_DATA);
        assertEquals("乌兰图雅", found.get(0).getArtist());
        assertEquals(4, found.get(0).getRelativeVideoCount());

        // the team search shares the dance history and shows it
        TeamDanceSearchActivity team = Robolectric.buildActivity(TeamDanceSearchActivity.class).setup().get();
        // The word tapped in the music search earlier in this test is the first history entry
        // here.
        assertEquals("套马杆", ((TextView) tags(team, R.id.fl_history).getChildAt(0)).getText().toString());
        ((TextView) team.findViewById(R.id.et_search_key)).setText("无此舞队");
        team.findViewById(R.id.tv_search).performClick();
        waitForToast("没有找到相关内容");
        assertFalse(team.isFinishing());
        // The newest search goes first, and the history now has two entries.
        assertEquals("无此舞队", ((TextView) tags(team, R.id.fl_history).getChildAt(0)).getText().toString());
        assertEquals(2, tags(team, R.id.fl_history).getChildCount());
    }

    @Test
    public void allSearchOpensTheVideosOfATappedHotWord() {
        AllDanceSearchActivity all = Robolectric.buildActivity(AllDanceSearchActivity.class).setup().get();
        waitFor(() -> tags(all, R.id.fl_hot_key).getChildCount() == 6);
        tags(all, R.id.fl_hot_key).getChildAt(0).performClick();
        Intent videos = shadowOf(all).getNextStartedActivity();
        assertEquals("彩虹舞队 恰恰", videos.getStringExtra(AllDanceVideoActivity.TITLE));
        // The started intent's videos are read through HotDanceTest.videoTitles.
        assertEquals(List.of("彩虹舞队 恰恰"), HotDanceTest.videoTitles(videos));
    }
}
