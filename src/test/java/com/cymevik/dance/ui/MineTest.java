/*
 * Drives the mine tab of the main screen and each screen its rows open against the test server,
 * checking both what the UI shows and what the server data holds afterwards. Most tests sign in
 * first, build a MainActivity, switch to the mine tab and tap a row. They then start the activity
 * from the intent that tap queued, so a wrong target fails on the class-name check before anything
 * is built. List screens are read through their RecyclerView adapters, and rowView lays a list out
 * by hand so view holders exist without a window. User "10001" is the first server user and
 * "10002" the second, as the assertions on users.get(0) and get(1) show.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.server.DanceServer;
import com.cymevik.dance.server.Data;
import com.cymevik.dance.ui.activity.ContactKeFuActivity;
import com.cymevik.dance.ui.activity.InviteGetMoneyActivity;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.activity.other.SettingActivity;
import com.cymevik.dance.ui.activity.user.IntergralShopActivity;
import com.cymevik.dance.ui.activity.user.MyMessageActivity;
import com.cymevik.dance.ui.activity.user.ProfitDetailActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.activity.user.UserBrowerRecordsActivity;
import com.cymevik.dance.ui.activity.user.UserCollectionActivity;
import com.cymevik.dance.ui.activity.user.UserCommentActivity;
import com.cymevik.dance.ui.activity.user.UserSignActivity;
import com.cymevik.dance.ui.activity.user.UserTaskActivity;
import com.cymevik.dance.ui.adapter.bean.MyFriendBean;
import com.cymevik.dance.ui.adapter.user.InvitateFriendListAdapter;
import com.cymevik.dance.ui.fragment.user.collection.UserDanceCollectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The mine tab and every screen it opens, as a user opens them. */
public class MineTest extends AppTest {
    static MainActivity main() {
        // Builds a fresh MainActivity through the full create-to-resume sequence on every call;
        // callers share nothing.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The mine tab's view, the tab selected first (the home tab is the first). */
    static View mine(MainActivity main) {
        // Switching tabs only schedules the fragment change; idling the main looper runs it so the
        // "mine" fragment exists and has a view before it is looked up.
        main.getTabhost().setCurrentTabByTag("mine");
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /** Taps a row of the mine tab and starts the screen it opens. */
    static <T extends Activity> T open(int id, Class<T> type) {
        // A new MainActivity per call means its queue of started intents holds only what the tap
        // below starts.
        MainActivity main = main();
        click(mine(main), id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails here if the row opens a different screen, before that screen is set up.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on unchanged, so the target sees the extras the tab put in it.
        return start(type, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static BaseQuickAdapter<?, ?> list(Activity activity) {
        // The cast fails for screens whose rv_list uses another adapter type.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
    }

    static String row(Activity activity, int position) {
        // Reads the tv_title text of the row at that adapter position.
        return text(rowView(activity.findViewById(R.id.rv_list), position), R.id.tv_title);
    }

    static View rowView(RecyclerView rv, int position) {
        // The list has no window, so it is measured and laid out by hand in a 480 by 4000 frame;
        // only rows that fit in that height get view holders, and a position beyond it gives a
        // null holder and the itemView read throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void walletShowsTotalsWithTheMoneyOrTheGoldRecords() {
        signIn("10001");
        ProfitDetailActivity money = open(R.id.tv_wallet_number, ProfitDetailActivity.class);
        // Both conditions are waited on because the records and the totals are filled separately,
        // and the assertions need both.
        waitFor(() -> list(money).getItemCount() == 2 && text(money, R.id.tv_total).length() > 0);
        assertEquals("零钱余额：12.50元", text(money, R.id.tv_money));
        assertEquals("累计收益：12.50元", text(money, R.id.tv_total));
        assertEquals("红包  0.50", row(money, 0));
        // The intent built with false opens the same screen on the gold records, whose first row
        // is the ten-gold sign-in.
        ProfitDetailActivity gold = start(ProfitDetailActivity.class, ProfitDetailActivity.getIntent(app(), false));
        waitFor(() -> list(gold).getItemCount() == 2);
        assertEquals("签到  10", row(gold, 0));
    }

    @Test
    public void withdrawOnlyWithinTheBalance() {
        signIn("10001");
        IntergralShopActivity shop = open(R.id.tv_withdrawals, IntergralShopActivity.class);
        waitFor(() -> text(shop, R.id.tv_money).equals("零钱余额：12.50元"));
        ((TextView) shop.findViewById(R.id.et_money)).setText("20");
        click(shop, R.id.tv_withdraw);
        waitForToast("余额不足");
        ((TextView) shop.findViewById(R.id.et_money)).setText("10");
        click(shop, R.id.tv_withdraw);
        waitForToast("提现申请已提交");
        waitFor(() -> text(shop, R.id.tv_money).equals("零钱余额：2.50元") && list(shop).getItemCount() == 1);
        assertEquals("提现申请中  10", row(shop, 0));
    }

    @Test
    public void signInOnceADay() {
        signIn("10001");
        UserSignActivity sign = open(R.id.ll_user_sign, UserSignActivity.class);
        // The button shows the unsigned label only once the sign state has loaded, so the tap
        // below acts on loaded state.
        waitFor(() -> text(sign, R.id.tv_sign).equals("签到"));
        click(sign, R.id.tv_sign);
        waitForToast("签到成功，金币+10");
        waitFor(() -> text(sign, R.id.tv_sign).equals("今日已签到"));
        assertEquals("已连续签到1天", text(sign, R.id.tv_sign_days));
        // The ten gold of the toast takes the integral from 320 to 330.
        assertEquals("330", server().data.users.get(0).integral);
        // A second tap on the same day is refused by the server.
        click(sign, R.id.tv_sign);
        waitForToast("今天已经签到过了");
    }

    @Test
    public void redPacketOnceInItsTimeAndTheTasksShowIt() {
        signIn("10001");
        MainActivity main = main();
        // newsStartTaskActivity is checked on its own to start the task screen, separately from
        // the mine-tab row used next.
        main.newsStartTaskActivity();
        assertEquals(UserTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        UserTaskActivity task = open(R.id.ll_red_pack, UserTaskActivity.class);
        // Three task rows have loaded; row 1 is the red-packet task, whose title gains the done
        // suffix after the claim.
        waitFor(() -> list(task).getItemCount() == 3);
        assertEquals("领红包", row(task, 1));
        click(task, R.id.tv_red_pack);
        waitForToast("领到红包0.30元");
        waitFor(() -> row(task, 1).equals("领红包（已完成）"));
        // The 0.30 packet takes the money from 12.50 to 12.80.
        assertEquals("12.80", server().data.users.get(0).money);
        click(task, R.id.tv_red_pack);
        // Tapping again inside the same period is refused.
        waitForToast("红包还没到领取时间");
    }

    @Test
    public void helpListsTheQuestionsAndTakesFeedback() {
        // No sign-in here: help and feedback work signed out, so the stored feedback has a null
        // user id.
        QuestionsActivity help = open(R.id.ll_help_center, QuestionsActivity.class);
        waitFor(() -> list(help).getItemCount() == 3);
        assertEquals("怎么赚金币？", row(help, 0));
        // An empty feedback is refused before anything reaches the server.
        click(help, R.id.tv_submit);
        waitForToast("请填写反馈内容");
        ((TextView) help.findViewById(R.id.et_feedback)).setText("视频加载慢");
        click(help, R.id.tv_submit);
        waitForToast("感谢你的反馈");
        assertEquals("视频加载慢", server().data.feedbacks.get(0).content);
        assertNull(server().data.feedbacks.get(0).userid);
    }

    @Test
    public void kefuShowsTheContactAndMessagesAreEmpty() {
        // Also signed out; the contact screen lists three rows, the first being the contact line.
        ContactKeFuActivity kefu = open(R.id.ll_my_kefu, ContactKeFuActivity.class);
        waitFor(() -> list(kefu).getItemCount() == 3);
        assertEquals("客服微信：dance_kefu", row(kefu, 0));
        MyMessageActivity message = open(R.id.ll_my_message, MyMessageActivity.class);
        // The message screen has no list; its body's first child is the empty-state text.
        assertEquals("我的消息", message.mTvTitle.getText().toString());
        assertEquals("暂无内容", ((TextView) ((ViewGroup) message.findViewById(R.id.fl_body)).getChildAt(0)).getText().toString());
    }

    @Test
    public void tabShowsTheSavedUserAndRefreshesItOnResume() {
        signIn("10001");
        // The user object saved at sign-in, kept to tell when the tab's own refresh has replaced
        // it.
        Object saved = app().getUserBean();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The name shows straight from the saved user, before any refresh answers.
        assertEquals("舞友小王", text(mine(controller.get()), R.id.tv_user_name));
        // Waits until the first refresh has replaced the saved bean, so the server change below
        // can only be picked up by the resume.
        waitFor(() -> app().getUserBean() != saved);
        server().data.users.get(0).money = "20.00";
        // Pause and resume trigger another refresh; the wallet text then shows 20.00 and the saved
        // bean holds it too.
        controller.pause().resume();
        waitFor(() -> text(mine(controller.get()), R.id.tv_wallet_number).equals("零钱余额20.00 元"));
        assertEquals("20.00", app().getUserBean().getMoney());
    }

    @Test
    public void avatarSignsInFirstAndQuittingSettingsGoesToTheFirstTab() {
        MainActivity main = main();
        // Signed out, the avatar starts the login for a result instead of settings.
        click(mine(main), R.id.iv_icon_user);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityOld.class.getName(), login.getComponent().getClassName());
        // Signing in before RESULT_OK is delivered makes the tab go on to start settings for a
        // result.
        signIn("10001");
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity activity = start(SettingActivity.class, setting);
        click(activity, R.id.ll_exit);
        // Exiting clears the saved user and finishes settings with RESULT_OK; passing that result
        // back to main selects tab 0.
        assertNull(app().getUserBean());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, null);
        assertEquals(0, main.getTabhost().getCurrentTab());
    }

    @Test
    public void settingsAltersTheNicknameClearsTheCacheAndOpensHelp() throws Exception {
        signIn("10001");
        // A file in the cache directory gives the clear-cache action something to delete.
        File cached = new File(app().getCacheDir(), "img.png");
        assertTrue(cached.createNewFile());
        MainActivity main = main();
        click(mine(main), R.id.iv_icon_user);
        SettingActivity setting = start(SettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals("舞友小王", text(setting, R.id.tv_nick_name));

        click(setting, R.id.ll_alter_nickname);
        // The nickname dialog holds its EditText as the first child of the custom frame.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("舞友大王");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        // The new name shows in settings, on the server and in the saved user, so the change went
        // through all three.
        assertEquals("舞友大王", text(setting, R.id.tv_nick_name));
        assertEquals("舞友大王", server().data.users.get(0).nickname);
        assertEquals("舞友大王", app().getUserBean().getNickname());

        click(setting, R.id.ll_clear_cache);
        assertFalse(cached.exists());
        // After clearing, the size label reads 0KB.
        assertEquals("0KB", text(setting, R.id.tv_clear_cache));

        click(setting, R.id.ll_help);
        assertEquals(QuestionsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectionIsPagedAndItsRowsOpenThePlayer() {
        signIn("10001");
        // Every server video goes into user 10001's collection: the first page shows 10 and the
        // next request adds the remaining 2, for 12.
        List<String> ids = new ArrayList<>();
        server().data.videos.forEach(v -> ids.add(v.id));
        server().data.videoCollections.put("10001", ids);
        UserCollectionActivity activity = open(R.id.ll_collection, UserCollectionActivity.class);
        UserDanceCollectionFragment fragment = (UserDanceCollectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView rv = activity.findViewById(R.id.rv_home);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // requestNextAdapterData asks for the next page directly, without scrolling.
        fragment.requestNextAdapterData();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // Row 11 is the last of the 12.
        assertEquals("彩虹舞队 恰恰", text(rowView(rv, 11), R.id.tv_dance_desc));
        rowView(rv, 0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(DanceVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The first row opens the player with its video id as the videoId extra.
        assertEquals("v1", player.getStringExtra("videoId"));
        // a pull shows the collection as it is now
        server().data.videoCollections.put("10001", new ArrayList<>(ids.subList(0, 3)));
        // The pull reloads the list, replacing the 12 rows with the 3 still collected.
        InterestVideoTest.pull(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void browseRecordsClearOnlyThisUsersRecords() {
        signIn("10001");
        // A record on the second user, which must survive clearing the first user's records.
        server().data.users.get(1).records.add("v1");
        UserBrowerRecordsActivity activity = open(R.id.ll_brower_record, UserBrowerRecordsActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_home);
        // User 10001 starts with four records; row 0 is read from a laid-out view holder.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("套马杆 健身舞", text(rowView(rv, 0), R.id.tv_dance_desc));
        click(activity, R.id.tv_base_right);
        waitForToast("清理成功");
        // The adapter is already empty once the toast has shown.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(server().data.users.get(0).records.isEmpty());
        assertEquals(List.of("v1"), server().data.users.get(1).records);
    }

    @Test
    public void inviteShowsTheCodeAndPagesTheFriends() {
        signIn("10001");
        // Nine invited friends join the one the user already has; the adapter count goes from 11
        // to 13 once the second page arrives.
        for (int i = 0; i < 9; i++) {
            Data.User friend = new Data.User();
            friend.userid = "2000" + i;
            friend.nickname = "好友" + i;
            friend.avatar = "avatar" + i;
            friend.inviter = "10001";
            server().data.users.add(friend);
        }
        InviteGetMoneyActivity invite = open(R.id.ll_invite, InviteGetMoneyActivity.class);
        RecyclerView rv = invite.findViewById(R.id.rv_home);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(text(invite, R.id.tv_invite_code).endsWith("WANG01"));
        // a failed page leaves load-more working
        AtomicInteger failed = new AtomicInteger();
        // withRoute swaps the friends-list handler for one that counts calls and refuses, only
        // while the block runs.
        withRoute("Wallet/integralPeoplelist", q -> { failed.incrementAndGet(); throw new DanceServer.Refusal("网络错误"); }, () -> {
            rv.scrollBy(0, 100000);
            waitFor(() -> failed.get() == 1);
            // After the failure a further 300 ms of wall time pass, so the failed page has been
            // handled before the normal route returns.
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> System.currentTimeMillis() > end);
        });
        // Scrolling back up and down again triggers load-more once more, now served by the normal
        // route.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        List<MyFriendBean> friends = ((InvitateFriendListAdapter) rv.getAdapter()).getData();
        // The last added friend sits at index 11.
        assertEquals("好友8", friends.get(11).getNickname());
        // Twelve distinct nicknames show no page was added twice, neither the failed one nor its
        // retry.
        assertEquals(12, friends.stream().map(MyFriendBean::getNickname).distinct().count());
    }

    @Test
    public void myCommentsListWhatTheUserWrote() {
        signIn("10001");
        UserCommentActivity activity = open(R.id.ll_my_comment, UserCommentActivity.class);
        // User 10001 has six comments; the newest shows first.
        waitFor(() -> list(activity).getItemCount() == 6);
        assertEquals("好听又好跳", row(activity, 0));
    }

    @Test
    public void aSignedOutTapGoesToLoginFirst() {
        // Signed out, the collection screen starts the login for a result and adds no fragment; a
        // cancelled login finishes the screen.
        UserCollectionActivity activity = open(R.id.ll_collection, UserCollectionActivity.class);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityOld.class.getName(), login.getComponent().getClassName());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
