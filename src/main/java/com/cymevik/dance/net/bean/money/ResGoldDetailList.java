package com.cymevik.dance.net.bean.money;

import java.util.List;

/**
 * The gold records of the wallet (wallet/integrallist), newest first.
 */
public class ResGoldDetailList {
    /**
     * The rows reuse ResMoneyDetailList.ListBean, so each gold amount sits in its amount String.
     */
    private List<ResMoneyDetailList.ListBean> list;

    public List<ResMoneyDetailList.ListBean> getList() {
        return list;
    }
}
