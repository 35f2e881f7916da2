/*
 * Shows the sign-in streak, today's state and the signed days, and signs in for today. refresh
 * loads all three from one request. sign posts today's sign-in, toasts the gold won and calls
 * refresh, so the streak, the button text and the list show the new state.
 */
package com.cymevik.dance.ui.activity.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.user.sign.ApiGetSignInfo;
import com.cymevik.dance.net.api.user.sign.ApiUserSign;
import com.cymevik.dance.net.bean.news.ResAward;
import com.cymevik.dance.net.bean.sign.ResGetSignList;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

/**
 * The daily sign-in: the days in a row, the days signed in on, and signing in for today.
 */
public class UserSignActivity extends UserTitleActivity {
    /**
     * Each item is a string from the sign list, shown with a fixed signed label beneath it.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_record, null) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title, item);
            helper.setText(R.id.tv_desc, "已签到");
        }
    };
    /**
     * Kept because refresh, which runs again after each sign-in, rewrites its text.
     */
    private TextView mTvSign;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_user_sign;
    }

    @Override
    protected void onLogin() {
        setTitle("每日签到");
        showList(mAdapter);
        mTvSign = findViewById(R.id.tv_sign);
        mTvSign.setOnClickListener(v -> sign());
        refresh();
    }

    private void refresh() {
        HttpManager.getInstance().doHttpDeal(new ApiGetSignInfo(new HttpOnNextListener<ResGetSignList>() {
            @Override
            public void onNext(ResGetSignList signList) {
                ((TextView) findViewById(R.id.tv_sign_days)).setText("已连续签到" + signList.getDays() + "天");
                // Only the text changes. The button stays clickable, so another tap still posts
                // and the server's answer decides.
                mTvSign.setText(signList.isSign() ? "今日已签到" : "签到");
                mAdapter.replaceData(signList.getList());
            }
        }, this, userParams()));
    }

    private void sign() {
        HttpManager.getInstance().doHttpDeal(new ApiUserSign(new HttpOnNextListener<ResAward>() {
            @Override
            public void onNext(ResAward award) {
                // The toast shows the integral from the award reply, and then refresh reloads the
                // streak and the list.
                toast("签到成功，金币+" + award.getIntegral());
                refresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                toast(e.getMessage());
            }
        }, this, userParams()));
    }
}
