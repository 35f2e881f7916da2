/*
 * Drives the dance video player against the test server: the ad shown before the video, the
 * countdown or skip that starts it, paged comments and likes, collecting, sharing, and the exit
 * dialog. The static helpers are shared with the native-ad player test. start opens a video by id,
 * playing treats a visible player in the preparing state as started, and endCountdown moves the
 * main looper past the ad countdown. Signed-out actions are checked to open the login for a
 * result.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.jzvd.JZVideoPlayer;

public class PlayerTest extends AppTest {
    static DanceVideoPlayerActivity start(String videoId) {
        return Robolectric.buildActivity(DanceVideoPlayerActivity.class, DanceVideoPlayerActivity.getIntent(app(), videoId, "")).setup().get();
    }

    static boolean playing(DanceVideoPlayerActivity a) {
        // Any state other than preparing, or a hidden player, reads as not playing.
        return a.mVideoplayer.getVisibility() == View.VISIBLE && a.mVideoplayer.currentState == JZVideoPlayer.CURRENT_STATE_PREPARING;
    }

    static String title(DanceVideoPlayerActivity a) {
        // Searches the whole window's view tree for the title.
        return text(a.getWindow().getDecorView(), R.id.tv_video_title);
    }

    static void endCountdown() {
        // Four seconds of main-looper time run out the ad countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void detailsFirstThenOwnAdCountsDownAndTheVideoStarts() {
        // Waits for ad "12", so the player shows it rather than a fallback.
        waitFor(() -> app().getNewAdBean("12") != null);
        DanceVideoPlayerActivity a = start("v1");
        waitFor(() -> "最炫民族风 32步 完整版".equals(title(a)));
        assertFalse(a.mCbCollection.isChecked());
        assertFalse(playing(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.skip_view).getVisibility());

        // Tapping the ad opens the web helper screen.
        click(((ViewGroup) a.findViewById(R.id.fl_ad_container)).getChildAt(0));
        Intent ad = shadowOf(a).getNextStartedActivity();
        assertEquals(WebHelperActivity.class.getName(), ad.getComponent().getClassName());

        endCountdown();
        assertTrue(playing(a));
        // Once playing, the ad frame is removed.
        assertNull(a.findViewById(R.id.fl_ads));
        assertEquals("http://127.0.0.1:18080/video/v1.mp4", a.mVideoplayer.getCurrentUrl());
    }

    @Test
    public void adSkippedBeforeDetailsThenTheDetailsStartTheVideo() {
        waitFor(() -> app().getNewAdBean("12") != null);
        DanceVideoPlayerActivity a;
        // Skipping before the details arrive shows the player view but leaves it idle; it starts
        // only after the lock is released and the details are answered.
        synchronized (server()) { // the server answers nothing until the ad is skipped
            a = start("v1");
            click(a.findViewById(R.id.skip_view));
            assertEquals(View.VISIBLE, a.mVideoplayer.getVisibility());
            assertFalse(playing(a));
        }
        // An effectively final copy so the lambda can capture it.
        DanceVideoPlayerActivity player = a;
        waitFor(() -> playing(player));
    }

    @Test
    public void commentsComePagedAndCanBeLikedOnce() {
        signIn("10001");
        DanceVideoPlayerActivity a = start("v1");
        RecyclerView list = a.findViewById(R.id.rv_home);
        // The first page holds 10 comments, and a scroll to the end loads 2 more.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("跳完一身汗，舒服", text(first, R.id.tv_comment_content));
        // The first comment starts with one like; a tap makes it two and a second tap is refused.
        assertEquals("赞 1", text(first, R.id.tv_comment_like));
        click(first.findViewById(R.id.tv_comment_like));
        waitFor(() -> "赞 2".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.tv_comment_like)));
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_comment_like));
        waitForToast("您已经赞过了");
    }

    @Test
    public void aSentCommentShowsAtTheTopAndAnEmptyOneFails() {
        signIn("10002");
        DanceVideoPlayerActivity a = start("v3");
        RecyclerView list = a.findViewById(R.id.rv_home);
        click(a.findViewById(R.id.et_conmment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending an empty comment fails with the failure toast.
        click(dialog.findViewById(R.id.tv_comment_send));
        waitForToast("评论失败");

        click(a.findViewById(R.id.et_conmment));
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_comment_content)).setText("跟着学了三遍");
        click(dialog.findViewById(R.id.tv_comment_send));
        // The dialog closes on send, before the server answers.
        assertFalse(dialog.isShowing());
        waitForToast("评论成功");
        // Video v3 starts with no comments, so the sent one is the only row and shows user 10002's
        // name.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("跟着学了三遍", text(row, R.id.tv_comment_content));
        assertEquals("广场舞李姐", text(row, R.id.tv_comment_name));
    }

    @Test
    public void collectIsToggledForTheSignedInUserOnly() {
        signIn("10001");
        DanceVideoPlayerActivity a = start("v2");
        // User 10001 already has v2 collected, so the box turns checked once the details load.
        waitFor(() -> a.mCbCollection.isChecked());
        click(a.findViewById(R.id.fl_collection));
        // The box unchecks at once, before the server confirms.
        assertFalse(a.mCbCollection.isChecked());
        waitForToast("取消收藏");
        waitFor(() -> server().data.videoCollections.get("10001").isEmpty());

        click(a.findViewById(R.id.fl_collection));
        waitFor(() -> List.of("v2").equals(server().data.videoCollections.get("10001")));
        assertTrue(a.mCbCollection.isChecked());

        signIn("10002");
        // Collection is per user: user 10002 sees v2 unchecked.
        DanceVideoPlayerActivity other = start("v2");
        waitFor(() -> "小苹果 广场舞教学 完整版".equals(title(other)));
        assertFalse(other.mCbCollection.isChecked());
    }

    @Test
    public void shareShowsTheVideosShareContent() {
        signIn("10001");
        DanceVideoPlayerActivity a = start("v4");
        click(a.findViewById(R.id.iv_share));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text views are looked up under its content view.
        assertEquals("红枫舞队 新年联欢", text(dialog.findViewById(android.R.id.content), R.id.tv_share_title));
        assertEquals("红枫舞队 新年联欢 完整版", text(dialog.findViewById(android.R.id.content), R.id.tv_share_desc));
        click(dialog.findViewById(R.id.tv_share_wechat));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signedOutCollectCommentAndShareOpenTheLoginFirst() {
        DanceVideoPlayerActivity a = start("v1");
        // Each of the three actions opens the login for a result; none checks the box or leaves a
        // dialog.
        for (int id : new int[]{R.id.fl_collection, R.id.et_conmment, R.id.iv_share}) {
            click(a.findViewById(id));
            assertEquals(LoginActivityOld.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
        assertFalse(a.mCbCollection.isChecked());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksWithTheBannerAndCancelResumesOnlyAfterTheAd() {
        DanceVideoPlayerActivity a = start("v1");
        waitFor(() -> "最炫民族风 32步 完整版".equals(title(a)));
        click(a.findViewById(R.id.iv_back));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup ad = dialog.findViewById(R.id.fl_exit_ad);
        assertTrue(ad.getChildAt(0) instanceof AdView);
        // Cancelling during the ad phase does not start the video; only the end of the countdown
        // does.
        click(dialog.findViewById(R.id.tv_exit_cancel));
        assertFalse(playing(a)); // still in the ad phase

        endCountdown();
        assertTrue(playing(a));
        click(a.findViewById(R.id.iv_back));
        // Opening the exit dialog during playback pauses the video, and cancel resumes it.
        assertFalse(playing(a));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(((ViewGroup) dialog.findViewById(R.id.fl_exit_ad)).getChildAt(0) instanceof AdView);
        click(dialog.findViewById(R.id.tv_exit_cancel));
        assertTrue(playing(a));

        click(a.findViewById(R.id.iv_back));
        // Confirming exit finishes the player.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_sure));
        assertTrue(a.isFinishing());
    }
}
