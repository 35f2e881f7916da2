/*
 * Runs the hot-music list and the music-video list with the ad keyed "15" removed from the server
 * data before the app starts. It then checks which ad view type fills each screen's ad strip. The
 * class hooks install that removal before the first test and clear it after the last one. The test
 * waits for ad "12" to be loaded, opens the hot-music list and checks its first row. It then taps
 * that row and builds the video list from the intent the tap queued.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.TestMyApplication;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.HotDanceActivity;
import com.cymevik.dance.ui.fragment.dance.HotDanceMusicFragment;
import com.cymevik.dance.ui.view.ads.GDTBannerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Without the app's ad "15" the hot zone shows a GDT banner and the video lists a Baidu one. */
public class ListsWithoutOwnAdTest extends AppTest {
    @BeforeClass
    public static void withoutAd15() {
        // The hook runs on the data before the app starts, so no screen ever receives ad "15";
        // removeIf drops every entry with that key, not only the first.
        TestMyApplication.beforeStart = data -> data.ads.removeIf(ad -> ad.key.equals("15"));
    }

    @AfterClass
    public static void restore() {
        // Cleared so test classes that run later start the app with the ad list unchanged.
        TestMyApplication.beforeStart = null;
    }

    @Test
    public void hotMusicOpensItsVideosUnderTheAdSdkBanners() {
        // Ad "12" being present shows the ad list has loaded, so the screens below are built with
        // it.
        waitFor(() -> app().getNewAdBean("12") != null);
        Intent intent = HotDanceActivity.getIntent(app(), new HotDanceActivity.JumpBean("热门舞曲", "热门舞曲", HotDanceMusicFragment.class, HotDanceActivity.REQUEST_MUSIC_SEARCH));
        HotDanceActivity hot = Robolectric.buildActivity(HotDanceActivity.class, intent).setup().get();
        // Three rows show the music list has arrived before its ad strip and first row are read.
        waitFor(() -> HotDanceTest.rows(hot).size() == 3);
        ViewGroup strip = hot.findViewById(R.id.fl_ad_container);
        assertTrue(strip.getChildAt(0) instanceof GDTBannerView);
        RecyclerView list = hot.findViewById(R.id.rv_home);
        assertEquals("乌兰图雅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_singer)).getText().toString());

        // The tap is expected to start the video list for the tapped song, whose title travels as
        // the TITLE extra.
        list.getChildAt(0).performClick();
        Intent musicVideos = shadowOf(hot).getNextStartedActivity();
        assertEquals("套马杆", musicVideos.getStringExtra(AllDanceVideoActivity.TITLE));
        AllDanceVideoActivity videos = Robolectric.buildActivity(AllDanceVideoActivity.class, musicVideos).setup().get();
        // Six rows mean the song's videos have loaded, so the ad strip is read after the screen
        // settled.
        waitFor(() -> HotDanceTest.rows(videos).size() == 6);
        assertTrue(((ViewGroup) videos.findViewById(R.id.fl_ad_container)).getChildAt(0) instanceof AdView);
    }
}
