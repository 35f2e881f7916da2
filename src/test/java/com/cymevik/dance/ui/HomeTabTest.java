/*
 * Exercises the home tab of MainActivity: the search hint taken from the hot words, the red packet
 * timer and its login gate, the Tuia float ad with its exposure and click reports, and the content
 * lists, grids and banner. The next and assertOpens helpers take Robolectric's started intents one
 * at a time, so each click is matched to the intent it started, and a test can end by checking
 * that nothing else was started. Server state such as users, ads and Tuia events is read or
 * changed directly through server().
 */
package com.cymevik.dance.ui;

import static com.cymevik.dance.ui.MineTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.server.DanceServer;
import com.cymevik.dance.server.Data;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.dance.AllDanceVideoActivity;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.activity.dance.HotDanceActivity;
import com.cymevik.dance.ui.activity.dance.search.AllDanceSearchActivity;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.activity.user.UserTaskActivity;
import com.cymevik.dance.ui.activity.video.InterestVideoActivity;
import com.cymevik.dance.ui.activity.video.InterestVideoPlayerActivity;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.custom.HotDanceCustomUpImgDownText;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.gdt.GdtBigBannerBean;
import com.cymevik.dance.ui.fragment.dance.HotDanceMusicFragment;
import com.cymevik.dance.ui.fragment.dance.HotDanceTeamFragment;
import com.cymevik.dance.ui.fragment.dance.videos.AllDanceVideoFragment;
import com.cymevik.dance.ui.view.ads.TAFloatView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.db.ta.sdk.TmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

/** The home tab: search box, red packet, float ad and the content page. */
public class HomeTabTest extends AppTest {
    /**
     * Pops the next intent started with startActivity, or returns null when none is left; each
     * call consumes one, so callers must make one call per expected launch.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares only the target class of the next started intent, and consumes that intent.
     */
    static void assertOpens(Activity activity, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void searchBoxShowsTheFirstHotWordAndOpensTheDanceSearch() {
        MainActivity main = main();
        // The hint appears once the hot words have loaded, and it is expected to equal the first
        // hot word.
        waitFor(() -> "彩虹舞队 恰恰".equals(String.valueOf(((TextView) main.findViewById(R.id.tv_search)).getHint())));
        click(main, R.id.tv_search);
        assertOpens(main, AllDanceSearchActivity.class);
    }

    @Test
    public void redPacketGoesThroughLoginToTheTasksAndCountsDownToClaimable() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Before any sign-in, the timer shows its initial label.
        assertEquals("领红包", text(main, R.id.tv_timer));
        click(main, R.id.ll_red_pack);
        // With no user, the red packet starts the login screen for a result; signIn then signs in
        // user 10001, and delivering RESULT_OK lets main go on to the tasks screen.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityOld.class.getName(), login.getComponent().getClassName());
        signIn("10001");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertOpens(main, UserTaskActivity.class);

        // back from the tasks: never claimed, so claimable now
        controller.pause().resume();
        waitFor(() -> "可领取".equals(text(main, R.id.tv_timer)));

        // claimed just under the wait ago: a few seconds left (of the server's real clock), counted down
        Data.User user = server().data.users.get(0);
        // 4 * 3600 - 9 seconds is 14,391 s, nine seconds short of four hours, so the refreshed
        // timer is expected to show at most 00:00:09; the pattern allows lower values for the time
        // the refresh takes.
        user.redbag = System.currentTimeMillis() - (4 * 3600 - 9) * 1000L;
        controller.pause().resume();
        waitFor(() -> !"可领取".equals(text(main, R.id.tv_timer)));
        assertTrue(text(main, R.id.tv_timer).matches("00:00:0[1-9]"));
        // the tab host takes the home tab's views away meanwhile: the countdown stops, and starts again on return
        main.getTabhost().setCurrentTabByTag("mine");
        // Ten seconds of main-looper time pass while the home tab is away; a countdown that kept
        // running would have reached the claimable label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Resets the claim time on the real clock, so that about nine seconds remain again when
        // the home tab comes back.
        user.redbag = System.currentTimeMillis() - (4 * 3600 - 9) * 1000L;
        main.getTabhost().setCurrentTabByTag("home");
        waitFor(() -> text(main, R.id.tv_timer).matches("00:00:0[1-9]"));
        // Ten more seconds are more than the nine or fewer that are left, so the restarted
        // countdown should end on the claimable label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("可领取", text(main, R.id.tv_timer));
    }

    @Test
    public void tuiaFloatAdShowsReportsExposureAndTheFirstClickOpensItsPageAndCloses() {
        MainActivity main = main();
        TAFloatView ad = main.findViewById(R.id.TMAw1);
        // Showing the ad should send exactly one event to the server, of type "0" for slot 8510.
        waitFor(() -> ad.getVisibility() == View.VISIBLE && server().data.taEvents.size() == 1);
        assertEquals("0", server().data.taEvents.get(0).get("type"));
        assertEquals("8510", server().data.taEvents.get(0).get("adslot_id"));

        View image = ad.getChildAt(0);
        image.performClick();
        Intent page = next(main);
        assertEquals(TmActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/page/ta8510", page.getStringExtra("url"));
        // A second click still opens the page.
        image.performClick();
        assertOpens(main, TmActivity.class);
        waitFor(() -> server().data.taEvents.size() == 2);
        // Waits a further 300 ms of real time so that any late report could arrive; the second
        // click must not add one, so the count stays at 2 and the second event is the type "1"
        // click.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, server().data.taEvents.size());
        assertEquals("1", server().data.taEvents.get(1).get("type"));

        // The third child is the close control, and clicking it hides the whole view.
        ad.getChildAt(2).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tuiaFloatAdLoadedAgainShowsTheNewImageAndReportsItsFirstClick() throws Exception {
        MainActivity main = main();
        TAFloatView ad = main.findViewById(R.id.TMAw1);
        // The first ad's exposure and its click make two events before the reload.
        waitFor(() -> ad.getVisibility() == View.VISIBLE && server().data.taEvents.size() == 1);
        ad.getChildAt(0).performClick();
        waitFor(() -> server().data.taEvents.size() == 2);
        // a GIF ad, then an image ad: the image shows in place of the GIF
        DanceServer.Handler ads = server().handler("ta/ad");
        // Wraps the real handler so it serves the same ad with the image URL changed from .png to
        // .gif; inside the block, a load must show the second child, the GIF view.
        withRoute("ta/ad", q -> {
            Map<String, Object> gif = (Map<String, Object>) ads.handle(q);
            gif.put("img_url", ((String) gif.get("img_url")).replace(".png", ".gif"));
            return gif;
        }, () -> {
            ad.load();
            waitFor(() -> ad.getChildAt(1).getVisibility() == View.VISIBLE);
        });
        // This load runs outside the override and gets the png ad again: the first child shows,
        // the GIF view is hidden, and one more event brings the count to three.
        ad.load();
        waitFor(() -> ad.getChildAt(0).getVisibility() == View.VISIBLE && server().data.taEvents.size() == 3);
        assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
        // The new ad's click is reported as type "1" even though the earlier ad's click was
        // already reported, so the once-only report applies to each loaded ad.
        ad.getChildAt(0).performClick();
        waitFor(() -> server().data.taEvents.size() == 4);
        assertEquals("1", server().data.taEvents.get(3).get("type"));
    }

    @Test
    public void tuiaFloatAdWithNoFillStaysHidden() {
        // Removing every server ad for slot 8510 before main starts leaves the float ad with
        // nothing to show.
        server().data.taAds.removeIf(a -> a.adslot_id.equals("8510"));
        MainActivity main = main();
        TAFloatView ad = main.findViewById(R.id.TMAw1);
        // Waits half a second of real time, then checks that the view is still hidden and that no
        // event was sent.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(server().data.taEvents.isEmpty());
    }

    @Test
    public void contentTilesGridsAndBannerOpenTheirScreens() {
        MainActivity main = main();
        RecyclerView hot = main.findViewById(R.id.rv_action_detail);
        RecyclerView interest = main.findViewById(R.id.rv_interest_detail);
        ViewGroup banner = main.findViewById(R.id.banner);
        // Expects eight rows, six videos plus two ads, and also waits for the interest rows and
        // for the banner's first page.
        waitFor(() -> hot.getChildCount() == 8 && interest.getChildCount() > 0 && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        // six hot videos with the app's own ad after the second and a GDT ad after the fourth
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) hot.getAdapter();
        // Indices 0 and 1 are videos, 2 is the app's own ad, 3 and 4 are videos, 5 is the GDT ad,
        // and 6 and 7 are videos.
        assertTrue(rows.getData().get(2) instanceof HotDanceCustomUpImgDownText);
        assertTrue(rows.getData().get(5) instanceof GdtBigBannerBean);

        hot.getChildAt(0).performClick();
        Intent player = next(main);
        assertEquals(DanceVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v1", player.getStringExtra(DanceVideoPlayerActivity.VIDEO_ID));
        hot.getChildAt(2).performClick();
        // Child 2, the own ad, opens its page.
        assertEquals("http://127.0.0.1:18080/page/listad1", next(main).getStringExtra("url"));
        interest.getChildAt(0).performClick();
        assertOpens(main, InterestVideoPlayerActivity.class);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent page = next(main);
        assertEquals(WebHelperActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/page/banner1", page.getStringExtra("url"));

        click(main, R.id.ll_hot_dance_team);
        // Both hot grids open HotDanceActivity with a JumpBean that names the fragment to host and
        // the request code for its search.
        HotDanceActivity.JumpBean team = (HotDanceActivity.JumpBean) next(main).getSerializableExtra(HotDanceActivity.JUMP_BEAN);
        assertEquals(HotDanceTeamFragment.class, team.fragmentClass);
        assertEquals(HotDanceActivity.REQUEST_TEAM_SEARCH, team.requestCode);
        click(main, R.id.ll_hot_dance_music);
        HotDanceActivity.JumpBean music = (HotDanceActivity.JumpBean) next(main).getSerializableExtra(HotDanceActivity.JUMP_BEAN);
        assertEquals(HotDanceMusicFragment.class, music.fragmentClass);
        assertEquals(HotDanceActivity.REQUEST_MUSIC_SEARCH, music.requestCode);
        click(main, R.id.ll_interest_video);
        assertOpens(main, InterestVideoActivity.class);
        click(main, R.id.tv_interest_more);
        assertOpens(main, InterestVideoActivity.class);
        click(main, R.id.tv_dance_video_more);
        Intent all = next(main);
        assertEquals(AllDanceVideoFragment.class, all.getSerializableExtra(AllDanceVideoActivity.VIDEO_CONTAINER_FRAGMENT));
        // Every launch above has been consumed, so null here shows that no click started an extra
        // screen.
        assertNull(next(main));
    }
}
