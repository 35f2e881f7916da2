package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.ui.activity.ContactKeFuActivity;
import com.cymevik.dance.ui.activity.other.MainActivity;
import com.cymevik.dance.ui.activity.user.IntergralShopActivity;
import com.cymevik.dance.ui.activity.user.MyMessageActivity;
import com.cymevik.dance.ui.activity.user.ProfitDetailActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.activity.user.UserSignActivity;
import com.cymevik.dance.ui.activity.user.UserTaskActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** The wallet, sign-in, task and help screens of the mine tab. */
public class MineScreensTest extends AppTest {
    static void signIn() {
        app().updateUser(new Gson().fromJson(new Gson().toJson(server().data.users.get(0)), UserBean.class));
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The mine tab's view. */
    static View mine(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    /** Taps a row of the mine tab and starts the screen it opens. */
    static <T extends Activity> T open(int id, Class<T> type) {
        MainActivity main = main();
        click(mine(main), id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /**
     * A tap, then a turn of the main Looper. Butterknife takes one tap per Looper turn, in a static
     * flag that a test ending right after a tap leaves off for the next test: turned on here.
     */
    static void click(View root, int id) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static BaseQuickAdapter<?, ?> list(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
    }

    static String row(Activity activity, int position) {
        return text(rowView(activity.findViewById(R.id.rv_list), position), R.id.tv_title);
    }

    static View rowView(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void walletShowsTotalsWithTheMoneyOrTheGoldRecords() {
        signIn();
        ProfitDetailActivity money = open(R.id.tv_wallet_number, ProfitDetailActivity.class);
        waitFor(() -> list(money).getItemCount() == 2 && text(money, R.id.tv_total).length() > 0);
        assertEquals("零钱余额：12.50元", text(money, R.id.tv_money));
        assertEquals("累计收益：12.50元", text(money, R.id.tv_total));
        assertEquals("红包  0.50", row(money, 0));
        ProfitDetailActivity gold = start(ProfitDetailActivity.class, ProfitDetailActivity.getIntent(app(), false));
        waitFor(() -> list(gold).getItemCount() == 2);
        assertEquals("签到  10", row(gold, 0));
    }

    @Test
    public void withdrawOnlyWithinTheBalance() {
        signIn();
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
        signIn();
        UserSignActivity sign = open(R.id.ll_user_sign, UserSignActivity.class);
        waitFor(() -> text(sign, R.id.tv_sign).equals("签到"));
        click(sign, R.id.tv_sign);
        waitForToast("签到成功，金币+10");
        waitFor(() -> text(sign, R.id.tv_sign).equals("今日已签到"));
        assertEquals("已连续签到1天", text(sign, R.id.tv_sign_days));
        assertEquals("330", server().data.users.get(0).integral);
        click(sign, R.id.tv_sign);
        waitForToast("今天已经签到过了");
    }

    @Test
    public void redPacketOnceInItsTimeAndTheTasksShowIt() {
        signIn();
        MainActivity main = main();
        main.newsStartTaskActivity();
        assertEquals(UserTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        UserTaskActivity task = open(R.id.ll_red_pack, UserTaskActivity.class);
        waitFor(() -> list(task).getItemCount() == 3);
        assertEquals("领红包", row(task, 1));
        click(task, R.id.tv_red_pack);
        waitForToast("领到红包0.30元");
        waitFor(() -> row(task, 1).equals("领红包（已完成）"));
        assertEquals("12.80", server().data.users.get(0).money);
        click(task, R.id.tv_red_pack);
        waitForToast("红包还没到领取时间");
    }

    @Test
    public void helpListsTheQuestionsAndTakesFeedback() {
        QuestionsActivity help = open(R.id.ll_help_center, QuestionsActivity.class);
        waitFor(() -> list(help).getItemCount() == 3);
        assertEquals("怎么赚金币？", row(help, 0));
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
        ContactKeFuActivity kefu = open(R.id.ll_my_kefu, ContactKeFuActivity.class);
        waitFor(() -> list(kefu).getItemCount() == 3);
        assertEquals("客服微信：dance_kefu", row(kefu, 0));
        MyMessageActivity message = open(R.id.ll_my_message, MyMessageActivity.class);
        assertEquals("我的消息", message.mTvTitle.getText().toString());
        assertEquals("暂无内容", ((TextView) ((ViewGroup) message.findViewById(R.id.fl_body)).getChildAt(0)).getText().toString());
    }
}
