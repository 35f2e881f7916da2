/*
 * Fetches ResMoneyDetailList through ApiServices.getMoneyDetailList, passing BaseApi's params
 * unchanged.
 */
package com.cymevik.dance.net.api.user.wallet;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.money.ResMoneyDetailList;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiMoneyDetailList extends BaseApi<ResMoneyDetailList> {
    public ApiMoneyDetailList(HttpOnNextListener<ResMoneyDetailList> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * Its ListBean is also the item type of ResGoldDetailList and ResWithdrawRecords, so a change
     * to that nested class changes all three replies.
     */
    @Override
    public Observable<BaseResultEntity<ResMoneyDetailList>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getMoneyDetailList(getParams());
    }
}
