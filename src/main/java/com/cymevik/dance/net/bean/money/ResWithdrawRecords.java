package com.cymevik.dance.net.bean.money;

import java.util.List;

/**
 * The withdrawals of the wallet (wallet/withdrawalslist), newest first.
 */
public class ResWithdrawRecords {
    /**
     * This list shares its row type with the money records, so a withdrawal's amount is a String.
     */
    private List<ResMoneyDetailList.ListBean> list;

    public List<ResMoneyDetailList.ListBean> getList() {
        return list;
    }
}
