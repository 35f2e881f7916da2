package com.cymevik.dance.net.bean.money;

import java.util.List;

/**
 * The money records of the wallet (wallet/moneylist), newest first.
 */
public class ResMoneyDetailList {
    /**
     * This list's element type is also the row type of ResGoldDetailList and ResWithdrawRecords.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One record: what it was for, the amount (negative when taken out) and when.
     */
    public static class ListBean {
        private String title;
        /**
         * The amount is a String and is negative when money is taken out, so parse it before
         * summing rather than joining text.
         */
        private String amount;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
