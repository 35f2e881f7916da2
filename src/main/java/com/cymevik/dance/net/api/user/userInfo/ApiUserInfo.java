/*
 * Loads a UserBean through ApiServices.getUserInfo, sending BaseApi's params as its arguments.
 */
package com.cymevik.dance.net.api.user.userInfo;

import com.cymevik.dance.model.bean.UserBean;
import com.cymevik.dance.net.ApiServices;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiUserInfo extends BaseApi<UserBean> {
    public ApiUserInfo(HttpOnNextListener<UserBean> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * The proxy is built anew from the supplied Retrofit on every call, so this class keeps no
     * state beyond what it passed to BaseApi.
     */
    @Override
    public Observable<BaseResultEntity<UserBean>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getUserInfo(getParams());
    }
}
