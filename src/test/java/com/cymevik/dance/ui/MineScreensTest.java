package com.cymevik.dance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymevik.dance.AppTest;
import com.cymevik.dance.R;
import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.ui.activity.ContactKeFuActivity;
import com.cymevik.dance.ui.activity.user.IntergralShopActivity;
import com.cymevik.dance.ui.activity.user.MyMessageActivity;
import com.cymevik.dance.ui.activity.user.ProfitDetailActivity;
import com.cymevik.dance.ui.activity.user.QuestionsActivity;
import com.cymevik.dance.ui.activity.user.UserSignActivity;
import com.cymevik.dance.ui.activity.user.UserTaskActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet, sign-in, task and help screens of the mine tab. */
public class MineScreensTest extends AppTest {
    static void signIn() {
        app().updateUser(new Gson().fromJson(new Gson().toJson(server().data.users.get(0)), UserBean.class));
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap; the main Looper runs first, as butterknife takes one tap per Looper turn. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static BaseQuickAdapter<?, ?> list(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
    }

    static String row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void walletShowsTotalsWithTheMoneyOrTheGoldRecords() {
        signIn();
        ProfitDetailActivity money = start(ProfitDetailActivity.class, ProfitDetailActivity.getIntent(app(), true));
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
        IntergralShopActivity shop = start(IntergralShopActivity.class);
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
        UserSignActivity sign = start(UserSignActivity.class);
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
        UserTaskActivity task = start(UserTaskActivity.class);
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
        QuestionsActivity help = start(QuestionsActivity.class);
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
        ContactKeFuActivity kefu = start(ContactKeFuActivity.class);
        waitFor(() -> list(kefu).getItemCount() == 3);
        assertEquals("客服微信：dance_kefu", row(kefu, 0));
        MyMessageActivity message = start(MyMessageActivity.class);
        assertEquals("我的消息", message.mTvTitle.getText().toString());
        assertTrue(((TextView) ((android.view.ViewGroup) message.findViewById(R.id.fl_body)).getChildAt(0)).getText().toString().contains("暂无"));
    }
}
