/*
 * Fetches ResGoldDetailList through ApiServices.getGoldCoinDetailList with BaseApi's params.
 */
package com.cymevik.dance.net.api.user.wallet;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.money.ResGoldDetailList;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiGoldDetailList extends BaseApi<ResGoldDetailList> {
    public ApiGoldDetailList(HttpOnNextListener<ResGoldDetailList> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * The reply's items are ResMoneyDetailList.ListBean, with title, amount and time as strings.
     * That is the same record type as the money list, so the same code can read both.
     */
    @Override
    public Observable<BaseResultEntity<ResGoldDetailList>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getGoldCoinDetailList(getParams());
    }
}
