/*
 * Exercises the news detail screen against the test server: the article text, its recommendations,
 * comment paging, and the gold rewards for reading and sharing. Articles come straight from the
 * server's headline list handler, and their url and urlmd5 build the screen's intent. The read
 * helper stores today's rewarded read records, so the daily cap can be reached without opening
 * screens. The ad test reaches the presenter's ad object by reflection and counts the events the
 * server recorded.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymevik.dance.AppTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymevik.dance.R;
import com.cymevik.dance.net.bean.comment.ResNewsCommentList;
import com.cymevik.dance.server.Data;
import com.cymevik.dance.ui.activity.news.NewsDetailActivity;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.cymevik.dance.ui.adapter.muiltyAdapter.bean.ads.ta.TaLeftTitleRightImgAds;
import com.db.ta.sdk.TMNaTmView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** News detail: the article, its recommendations and comments, and the rewards for reading and sharing. */
public class NewsDetailTest extends AppTest {
    /** The article at this place of the headline channel, as the server lists it. */
    static Map<?, ?> article(int index) throws Exception {
        // Calls the list handler directly with the headline type, bypassing the app, so the index
        // follows the server's own order.
        Map<?, ?> page = (Map<?, ?>) server().handler("top/get_news_list_threa").handle(Map.of("type", "toutiao"));
        return (Map<?, ?>) ((List<?>) page.get("list")).get(index);
    }

    static ActivityController<NewsDetailActivity> screen(Map<?, ?> article) {
        // url and urlmd5 are the two values the screen is opened by.
        Intent intent = NewsDetailActivity.getIntent(app(), (String) article.get("url"), (String) article.get("urlmd5"));
        // Returns the controller so a test can destroy the activity later; open takes just the
        // activity.
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
    }

    static NewsDetailActivity open(Map<?, ?> article) {
        return screen(article).get();
    }

    static void read(String userId, String urlmd5) {
        Data.Read read = new Data.Read();
        read.userid = userId;
        read.urlmd5 = urlmd5;
        read.rewarded = true;
        // Today's date in yyyy-MM-dd form, so the record counts toward today's cap.
        read.day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        server().data.reads.add(read);
    }

    @Test
    public void theArticleShowsWithRecommendationsAndReadingItEarnsGoldOnce() throws Exception {
        signIn("10001");
        NewsDetailActivity a = open(article(0));
        waitFor(() -> "社区广场舞比赛开赛".equals(text(a, R.id.tv_news_title)));
        assertTrue(text(a, R.id.tv_news_content).contains("本次活动面向全体市民开放"));
        RecyclerView recomment = a.findViewById(R.id.rv_recomment);
        waitFor(() -> recomment.getAdapter().getItemCount() >= 3);
        // While the reward is pending, the progress label starts with the remaining-reading text.
        waitFor(() -> text(a, R.id.tv_read_progress).startsWith("再读"));

        // Moving the main looper forward 15 seconds lets the reading timer run out, which grants
        // the reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitForToast("阅读奖励 +10 金币");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_open_box).getVisibility());
        // Ten gold takes the integral from 320 to 330.
        assertEquals("330", server().data.users.get(0).integral);

        // Reopening the rewarded article shows the box at once and hides the progress label.
        NewsDetailActivity again = open(article(0));
        waitFor(() -> again.findViewById(R.id.tv_open_box).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.tv_read_progress).getVisibility());
    }

    @Test
    public void noReadingRewardPastTheDailyCap() throws Exception {
        signIn("10001");
        // Five rewarded reads today, on articles 1 to 5, reach the cap, so article 0 shows neither
        // progress nor box and the integral stays at 320.
        for (int i = 1; i <= 5; i++) read("10001", (String) article(i).get("urlmd5"));
        NewsDetailActivity a = open(article(0));
        waitFor(() -> a.findViewById(R.id.tv_read_progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.tv_open_box).getVisibility());
        assertEquals("320", server().data.users.get(0).integral);
    }

    @Test
    public void theTuiaAdReportsTheFirstClickOnEachAdAndGoesWithTheScreen() throws Exception {
        ActivityController<NewsDetailActivity> screen = screen(article(0));
        // mPresenter and mTaLeft are read by reflection to reach the ad object the screen shows.
        TaLeftTitleRightImgAds ta = ReflectionHelpers.getField(ReflectionHelpers.getField(screen.get(), "mPresenter"), "mTaLeft");
        // The first event is the ad's show report.
        waitFor(() -> ta.getView() != null && server().data.taEvents.size() == 1);
        TMNaTmView view = (TMNaTmView) ta.getView();
        WebView web = (WebView) view.getChildAt(0);
        // The first tap on this ad adds one event; loadAd shows a new ad and reports it, and the
        // first tap on that new ad is reported again with type "1".
        tap(web);
        waitFor(() -> server().data.taEvents.size() == 2);
        view.loadAd(8511);
        waitFor(() -> server().data.taEvents.size() == 3);
        tap(web);
        waitFor(() -> server().data.taEvents.size() == 4);
        assertEquals("1", server().data.taEvents.get(3).get("type"));
        screen.destroy();
        // Destroying the screen destroys the ad's web view too.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    static void tap(View view) {
        // A down and an up at the same point, 10 ms apart, dispatched straight to the view as a
        // tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void commentsPageAndASignedInReaderCommentsLikesCollectsAndShares() throws Exception {
        Map<?, ?> article = article(2);
        // Ten stored comments by user 10001 fill the first page; after one more is posted,
        // load-more brings eleven comments under the article.
        for (int i = 0; i < 10; i++) {
            Data.Comment c = new Data.Comment();
            c.id = "old" + i;
            c.urlmd5 = (String) article.get("urlmd5");
            c.userid = "10001";
            c.content = "旧评论" + i;
            server().data.newsComments.add(c);
        }
        NewsDetailActivity a = open(article);
        RecyclerView comments = a.findViewById(R.id.rv_comments);
        waitFor(() -> comments.getAdapter().getItemCount() == 11); // the article above ten comments
        // Signed out, the comment button opens the login for a result.
        click(a.findViewById(R.id.tv_news_comment));
        assertEquals(LoginActivityOld.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        signIn("10002");
        click(a.findViewById(R.id.tv_news_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_comment_content)).setText("写得真好");
        click(dialog.findViewById(R.id.tv_comment_send));
        waitForToast("评论成功");
        List<?> rows = ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData();
        // The posted comment becomes the first entry of the adapter data.
        waitFor(() -> "写得真好".equals(((ResNewsCommentList.ListBean) rows.get(0)).getContent()));
        comments.scrollBy(0, 100000);
        waitFor(() -> comments.getAdapter().getItemCount() == 12);

        // Position 1 is the first comment row, below the article, so liking it raises the like
        // count of rows.get(0).
        comments.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(comments.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_comment_like));
        waitForToast("点赞成功");
        waitFor(() -> ((ResNewsCommentList.ListBean) rows.get(0)).getLikecount() == 1);

        click(a.findViewById(R.id.fl_collection));
        waitForToast("收藏成功");
        // The collection is stored under user 10002, the one signed in now.
        waitFor(() -> server().data.newsCollections.getOrDefault("10002", List.of()).contains((String) article.get("urlmd5")));

        click(a.findViewById(R.id.tv_news_share));
        // Waits for the share dialog, which replaces the comment dialog as the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));
        waitForToast("分享成功 +20 金币");
        // The 20-gold share takes user 10002 from 80 to 100.
        assertEquals("100", server().data.users.get(1).integral);
    }
}
