/*
 * Fetches ResMyFriends, whose list holds MyFriendBean items, through ApiServices.requestMyFriends
 * with BaseApi's params.
 */
package com.cymevik.dance.net.api.user;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.ResMyFriends;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiMyFriends extends BaseApi<ResMyFriends> {
    public ApiMyFriends(HttpOnNextListener<ResMyFriends> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * ResMyFriends.list has no initial value, so it stays null unless the reply fills it. Check
     * getList() before iterating.
     */
    @Override
    public Observable<BaseResultEntity<ResMyFriends>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).requestMyFriends(getParams());
    }
}
