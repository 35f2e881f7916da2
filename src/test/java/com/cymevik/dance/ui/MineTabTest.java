package com.cymevik.dance.ui;

import static com.cymevik.dance.ui.MineScreensTest.click;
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
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.cymevik.dance.ui.activity.other.SettingActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.adapter.bean.MyFriendBean;
import com.cymevik.dance.ui.adapter.user.InvitateFriendListAdapter;
import com.cymevik.dance.ui.fragment.user.InviteGetMoneyFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The mine tab, its settings and the lists of the signed-in user. */
public class MineTabTest extends AppTest {
    @Test
    public void settingsAltersTheNicknameClearsTheCacheAndSignsOut() throws Exception {
        signIn();
        File cached = new File(app().getCacheDir(), "img.png");
        assertTrue(cached.createNewFile());
        SettingActivity setting = start(SettingActivity.class);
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

        click(setting, R.id.ll_exit);
        assertNull(app().getUserBean());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void inviteShowsTheCodeAndPagesTheFriends() {
        signIn();
        for (int i = 0; i < 9; i++) {
            Data.User friend = new Data.User();
            friend.nickname = "好友" + i;
            friend.avatar = "avatar" + i;
            friend.inviter = "10001";
            server().data.users.add(friend);
        }
        InviteGetMoneyActivity invite = start(InviteGetMoneyActivity.class);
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
    public void aSignedOutVisitGoesToLoginFirst() {
        InviteGetMoneyActivity invite = start(InviteGetMoneyActivity.class);
        Intent login = shadowOf(invite).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivityOld.class.getName(), login.getComponent().getClassName());
        assertNull(invite.getSupportFragmentManager().findFragmentById(R.id.fl_container));
        shadowOf(invite).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(invite.isFinishing());
    }
}
