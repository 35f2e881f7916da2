/*
 * Drives the app's entry screens under Robolectric against the local test server: the main screen
 * and its fetched ads, the login screen that checkLogin starts for a result, the weixin login and
 * the web page screen. Each test builds real activities, clicks their views and waits on app or
 * server state. Where one activity starts another for a result, the test builds the second one
 * from the captured intent and hands its result back to the first with receiveResult, as the
 * framework would on return.
 */
package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.ui.activity.WebHelperActivity;
import com.cymevik.dance.ui.activity.base.BaseActivity;
import com.cymevik.dance.ui.activity.other.LoginActivityOld;
import com.cymevik.dance.ui.activity.other.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class FrameTest extends AppTest {
    @Test
    public void appStartsToMainActivityWithItsAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.getTabhost());
        // The ad arrives asynchronously after setup, so the test waits until the app holds ad "12"
        // before it reads the ad's URL.
        waitFor(() -> app().getNewAdBean("12") != null);
        assertEquals("http://127.0.0.1:18080/page/ad12", app().getNewAdBean("12").getUrl());
    }

    @Test
    public void loginByPhoneCodeThenCheckLoginSucceeds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Records each callback in order, so the final assertions also check how many times each
        // one fired.
        BaseActivity.CheckLoginCallBack callBack = new BaseActivity.CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                calls.add("success");
            }

            @Override
            public void loginFaild() {
                calls.add("faild");
            }
        };
        // No user is signed in yet, so checkLogin is expected to start LoginActivityOld for a
        // result instead of calling back at once.
        main.checkLogin(callBack);
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivityOld.class.getName(), login.intent.getComponent().getClassName());

        // Builds the login screen from the very intent that main started, so that its result can
        // later be matched back to main.
        LoginActivityOld activity = Robolectric.buildActivity(LoginActivityOld.class, login.intent).setup().get();
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13912345678");
        activity.findViewById(R.id.tv_send_proof).performClick();
        // Waits until the server has issued a code for this number, because the correct code is
        // read from the server further down.
        waitFor(() -> server().issuedCode("13912345678") != null);

        ((TextView) activity.findViewById(R.id.et_phone_number_code)).setText("wrong");
        activity.findViewById(R.id.tv_login).performClick();
        // A wrong code must show the error toast and keep the screen open, not finish it.
        waitForToast("验证码错误");
        assertTrue(!activity.isFinishing());

        ((TextView) activity.findViewById(R.id.et_phone_number_code)).setText(server().issuedCode("13912345678"));
        activity.findViewById(R.id.tv_login).performClick();
        // The screen finishes asynchronously after the server accepts the code, so the test waits
        // for it.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The expected nickname ends with the phone's last four digits, 5678.
        assertEquals("用户5678", app().getUserBean().getNickname());

        // Delivering RESULT_OK to main should fire the pending callback with success; the second
        // checkLogin, now signed in, should call success again, giving two entries.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        main.checkLogin(callBack);
        assertEquals(List.of("success", "success"), calls);
    }

    @Test
    public void backFromLoginFailsCheckLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        main.checkLogin(new BaseActivity.CheckLoginCallBack() {
            @Override
            public void loginSuccess() {
                calls.add("success");
            }

            @Override
            public void loginFaild() {
                calls.add("faild");
            }
        });
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivityOld activity = Robolectric.buildActivity(LoginActivityOld.class, login).setup().get();
        // The back button should finish the screen with RESULT_CANCELED, which, once handed to
        // main, fires loginFaild exactly once.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("faild"), calls);
    }

    @Test
    public void weixinLoginSignsInOneAccountPerInstall() {
        LoginActivityOld first = Robolectric.buildActivity(LoginActivityOld.class).setup().get();
        first.findViewById(R.id.ll_weixin_login).performClick();
        waitFor(first::isFinishing);
        // Keeps the user id from the first login so the second login on the same install can be
        // checked against it.
        String userId = app().getUserBean().getUserid();

        LoginActivityOld again = Robolectric.buildActivity(LoginActivityOld.class).setup().get();
        again.findViewById(R.id.ll_weixin_login).performClick();
        waitFor(again::isFinishing);
        assertEquals(userId, app().getUserBean().getUserid());
    }

    @Test
    public void webHelperShowsThePageUnderItsTitle() {
        Intent intent = WebHelperActivity.getIntent(app(), "http://127.0.0.1:18080/page/ad12", "活动", false);
        WebHelperActivity activity = Robolectric.buildActivity(WebHelperActivity.class, intent).setup().get();
        assertEquals("活动", activity.mTvTitle.getText().toString());
        // The page's WebView is the first child of fl_container, and its shadow records the last
        // URL loaded into it.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
        assertEquals("http://127.0.0.1:18080/page/ad12", shadowOf(webView).getLastLoadedUrl());
    }
}
