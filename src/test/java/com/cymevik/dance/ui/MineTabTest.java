package com.cymevik.dance.ui;

import static com.cymevik.dance.ui.MineScreensTest.click;
import static com.cymevik.dance.ui.MineScreensTest.main;
import static com.cymevik.dance.ui.MineScreensTest.mine;
import static com.cymevik.dance.ui.MineScreensTest.open;
import static com.cymevik.dance.ui.MineScreensTest.rowView;
import static com.cymevik.dance.ui.MineScreensTest.signIn;
import static com.cymevik.dance.ui.MineScreensTest.start;
import static com.cymevik.dance.ui.MineScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.server.Data;
import com.cymevik.dance.ui.activity.InviteGetMoneyActivity;
import com.cymevik.dance.ui.activity.dance.DanceVideoPlayerActivity;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.activity.other.SettingActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.activity.user.UserBrowerRecordsActivity;
import com.cymevik.dance.ui.activity.user.UserCollectionActivity;
import com.cymevik.dance.ui.activity.user.UserCommentActivity;
import com.cymevik.dance.ui.adapter.bean.MyFriendBean;
import com.cymevik.dance.ui.adapter.user.InvitateFriendListAdapter;
import com.cymevik.dance.ui.fragment.user.InviteGetMoneyFragment;
import com.cymevik.dance.ui.fragment.user.collection.UserDanceCollectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The mine tab, its settings and the lists of the signed-in user. */
public class MineTabTest extends AppTest {
    @Test
    public void tabShowsTheSavedUserAndRefreshesItOnResume() {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("舞友小王", text(mine(controller.get()), R.id.tv_user_name));
        server().data.users.get(0).money = "20.00";
        controller.pause().resume();
        waitFor(() -> text(mine(controller.get()), R.id.tv_wallet_number).equals("零钱余额20.00 元"));
        assertEquals("20.00", app().getUserBean().getMoney());
    }

    @Test
    public void avatarSignsInFirstAndQuittingSettingsGoesToTheFirstTab() {
        MainActivity main = main();
        click(mine(main), R.id.iv_icon_user);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityOld.class.getName(), login.getComponent().getClassName());
        signIn();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity activity = start(SettingActivity.class, setting);
        click(activity, R.id.ll_exit);
        assertNull(app().getUserBean());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, null);
        assertEquals(0, main.getTabhost().getCurrentTab());
    }

    @Test
    public void settingsAltersTheNicknameClearsTheCacheAndOpensHelp() throws Exception {
        signIn();
        File cached = new File(app().getCacheDir(), "img.png");
        assertTrue(cached.createNewFile());
        MainActivity main = main();
        click(mine(main), R.id.iv_icon_user);
        SettingActivity setting = start(SettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals("舞友小王", text(setting, R.id.tv_nick_name));

        click(setting, R.id.ll_alter_nickname);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("舞友大王");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals("舞友大王", text(setting, R.id.tv_nick_name));
        assertEquals("舞友大王", server().data.users.get(0).nickname);
        assertEquals("舞友大王", app().getUserBean().getNickname());

        click(setting, R.id.ll_clear_cache);
        assertFalse(cached.exists());
        assertEquals("0KB", text(setting, R.id.tv_clear_cache));

        click(setting, R.id.ll_help);
        assertEquals(QuestionsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectionIsPagedAndItsRowsOpenThePlayer() {
        signIn();
        List<String> ids = new ArrayList<>();
        server().data.videos.forEach(v -> ids.add(v.id));
        server().data.videoCollections.put("10001", ids);
        UserCollectionActivity activity = open(R.id.ll_collection, UserCollectionActivity.class);
        UserDanceCollectionFragment fragment = (UserDanceCollectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView rv = activity.findViewById(R.id.rv_home);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        fragment.requestNextAdapterData();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("彩虹舞队 恰恰", text(rowView(rv, 11), R.id.tv_dance_desc));
        rowView(rv, 0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(DanceVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v1", player.getStringExtra("videoId"));
    }

    @Test
    public void browseRecordsClearOnlyThisUsersRecords() {
        signIn();
        server().data.users.get(1).records.add("v1");
        UserBrowerRecordsActivity activity = open(R.id.ll_brower_record, UserBrowerRecordsActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv_home);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("套马杆 健身舞", text(rowView(rv, 0), R.id.tv_dance_desc));
        click(activity, R.id.tv_base_right);
        waitForToast("清理成功");
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(server().data.users.get(0).records.isEmpty());
        assertEquals(List.of("v1"), server().data.users.get(1).records);
    }

    @Test
    public void inviteShowsTheCodeAndPagesTheFriends() {
        signIn();
        for (int i = 0; i < 9; i++) {
            Data.User friend = new Data.User();
            friend.userid = "2000" + i;
            friend.nickname = "好友" + i;
            friend.avatar = "avatar" + i;
            friend.inviter = "10001";
            server().data.users.add(friend);
        }
        InviteGetMoneyActivity invite = open(R.id.ll_invite, InviteGetMoneyActivity.class);
        InviteGetMoneyFragment fragment = (InviteGetMoneyFragment) invite.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView rv = invite.findViewById(R.id.rv_home);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(text(invite, R.id.tv_invite_code).endsWith("WANG01"));
        fragment.onLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        List<MyFriendBean> friends = ((InvitateFriendListAdapter) rv.getAdapter()).getData();
        assertEquals("好友8", friends.get(11).getNickname());
        assertEquals(12, friends.stream().map(MyFriendBean::getNickname).distinct().count());
    }

    @Test
    public void myCommentsListWhatTheUserWrote() {
        signIn();
        UserCommentActivity activity = open(R.id.ll_my_comment, UserCommentActivity.class);
        waitFor(() -> MineScreensTest.list(activity).getItemCount() == 6);
        assertEquals("好听又好跳", MineScreensTest.row(activity, 0));
    }

    @Test
    public void aSignedOutTapGoesToLoginFirst() {
        UserCollectionActivity activity = open(R.id.ll_collection, UserCollectionActivity.class);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityOld.class.getName(), login.getComponent().getClassName());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
