/*
 * Shows the wallet balance and the withdrawal records, and sends a withdrawal for the typed
 * amount. onLogin wires up the list and the button, then calls refresh. refresh sends two
 * independent requests whose replies may arrive in either order. After a successful withdrawal,
 * refresh runs again so the balance and the records show the new state.
 */
package com.cymevik.dance.ui.activity.user;

import android.widget.EditText;
import android.widget.TextView;

import com.cymevik.dance.R;
import com.cymevik.dance.net.api.user.wallet.ApiWalletTotal;
import com.cymevik.dance.net.api.user.wallet.ApiWithdrawRecords;
import com.cymevik.dance.net.api.user.wallet.ApiWithdrawals;
import com.cymevik.dance.net.bean.ResEmpty;
import com.cymevik.dance.net.bean.ResWallettotalBean;
import com.cymevik.dance.net.bean.money.ResWithdrawRecords;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

/**
 * Withdraws money from the balance, and lists the withdrawals.
 */
public class IntergralShopActivity extends UserTitleActivity {
    /**
     * Reuses the wallet-record row adapter, so each withdrawal shows its title and amount above
     * its time.
     */
    private final ProfitDetailActivity.RecordAdapter mAdapter = new ProfitDetailActivity.RecordAdapter();

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_intergral_shop;
    }

    @Override
    protected void onLogin() {
        setTitle("提现");
        showList(mAdapter);
        findViewById(R.id.tv_withdraw).setOnClickListener(v -> withdraw());
        refresh();
    }

    /**
     * Each request gets its own map from userParams.
     */
    private void refresh() {
        HttpManager.getInstance().doHttpDeal(new ApiWalletTotal(new HttpOnNextListener<ResWallettotalBean>() {
            @Override
            public void onNext(ResWallettotalBean bean) {
                ((TextView) findViewById(R.id.tv_money)).setText("零钱余额：" + bean.getMoney() + "元");
            }
        }, this, userParams()));
        HttpManager.getInstance().doHttpDeal(new ApiWithdrawRecords(new HttpOnNextListener<ResWithdrawRecords>() {
            @Override
            public void onNext(ResWithdrawRecords records) {
                mAdapter.replaceData(records.getList());
            }
        }, this, userParams()));
    }

    private void withdraw() {
        HashMap<String, String> paramsMap = userParams();
        // The amount is sent as typed, with no check here. The server decides, and its error
        // message is shown in a toast.
        paramsMap.put("money", ((EditText) findViewById(R.id.et_money)).getText().toString());
        HttpManager.getInstance().doHttpDeal(new ApiWithdrawals(new HttpOnNextListener<ResEmpty>() {
            @Override
            public void onNext(ResEmpty resEmpty) {
                toast("提现申请已提交");
                refresh();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, keeping whatever the base listener does, and then the
                // message is toasted.
                super.onError(e);
                toast(e.getMessage());
            }
        }, this, paramsMap));
    }
}
