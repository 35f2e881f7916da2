/*
 * Sends the shareSuccess call of ApiServices with BaseApi's params and receives a ResAward, whose
 * only field, integral, is a String.
 */
package com.cymevik.dance.net.api.user;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.news.ResAward;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiShareSuccess extends BaseApi<ResAward> {
    public ApiShareSuccess(HttpOnNextListener<ResAward> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * Because integral is a String, a listener that adds it up must parse it first. ResAward does
     * no conversion.
     */
    @Override
    public Observable<BaseResultEntity<ResAward>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).shareSuccess(getParams());
    }
}
