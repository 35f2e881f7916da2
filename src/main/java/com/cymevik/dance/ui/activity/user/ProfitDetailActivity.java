/*
 * Shows wallet totals and one list of records, chosen by the boolean extra that getIntent sets.
 * onLogin sends the totals request, then either the money-record or the gold-record request, both
 * with the same parameter map. Each reply fills its own views, so the order of the replies does
 * not matter. RecordAdapter is public and static, and the withdrawal screen reuses it.
 */
package com.cymevik.dance.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymevik.dance.R;
import com.cymevik.dance.net.api.user.wallet.ApiGoldDetailList;
import com.cymevik.dance.net.api.user.wallet.ApiMoneyDetailList;
import com.cymevik.dance.net.api.user.wallet.ApiWalletTotal;
import com.cymevik.dance.net.bean.ResWallettotalBean;
import com.cymevik.dance.net.bean.money.ResGoldDetailList;
import com.cymevik.dance.net.bean.money.ResMoneyDetailList;
import com.zhxu.library.http.HttpManager;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

/**
 * The wallet: its totals over the money records (isMoney) or the gold records.
 */
public class ProfitDetailActivity extends UserTitleActivity {
    private static final String IS_MONEY = "isMoney";

    private final RecordAdapter mAdapter = new RecordAdapter();

    /**
     * A static factory. It differs from Activity.getIntent() only by its parameters, so the two do
     * not clash.
     */
    public static Intent getIntent(Context context, boolean isMoney) {
        return new Intent(context, ProfitDetailActivity.class).putExtra(IS_MONEY, isMoney);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_profit_detail;
    }

    @Override
    protected void onLogin() {
        // An intent without the extra defaults to the money records.
        boolean isMoney = getIntent().getBooleanExtra(IS_MONEY, true);
        setTitle(isMoney ? "零钱明细" : "金币明细");
        showList(mAdapter);
        // Both requests share one map, and neither adds anything to it.
        HashMap<String, String> paramsMap = userParams();
        HttpManager.getInstance().doHttpDeal(new ApiWalletTotal(new HttpOnNextListener<ResWallettotalBean>() {
            @Override
            public void onNext(ResWallettotalBean bean) {
                ((TextView) findViewById(R.id.tv_money)).setText("零钱余额：" + bean.getMoney() + "元");
                ((TextView) findViewById(R.id.tv_integral)).setText("金币：" + bean.getIntegral());
                ((TextView) findViewById(R.id.tv_total)).setText("累计收益：" + bean.getTotalmoney() + "元");
            }
        }, this, paramsMap));
        // Only one list request is sent, so the adapter never mixes money records with gold
        // records.
        if (isMoney) {
            HttpManager.getInstance().doHttpDeal(new ApiMoneyDetailList(new HttpOnNextListener<ResMoneyDetailList>() {
                @Override
                public void onNext(ResMoneyDetailList list) {
                    mAdapter.replaceData(list.getList());
                }
            }, this, paramsMap));
        } else {
            HttpManager.getInstance().doHttpDeal(new ApiGoldDetailList(new HttpOnNextListener<ResGoldDetailList>() {
                @Override
                public void onNext(ResGoldDetailList list) {
                    mAdapter.replaceData(list.getList());
                }
            }, this, paramsMap));
        }
    }

    /**
     * Rows of wallet records: what for and the amount, then when.
     */
    public static class RecordAdapter extends BaseQuickAdapter<ResMoneyDetailList.ListBean, BaseViewHolder> {
        /**
         * Rows start with null data and stay empty until replaceData fills them.
         */
        public RecordAdapter() {
            super(R.layout.item_record, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResMoneyDetailList.ListBean item) {
            // The title and the amount share the first line, separated by two spaces.
            helper.setText(R.id.tv_title, item.getTitle() + "  " + item.getAmount());
            helper.setText(R.id.tv_desc, item.getTime());
        }
    }
}
