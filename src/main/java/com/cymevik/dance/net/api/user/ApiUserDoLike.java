/*
 * Sends the requestDoLike call of ApiServices with BaseApi's params. The ResEmpty reply carries no
 * fields.
 */
package com.cymevik.dance.net.api.user;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.ResEmpty;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiUserDoLike extends BaseApi<ResEmpty> {
    public ApiUserDoLike(HttpOnNextListener<ResEmpty> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * The result type gives the listener nothing to read, so a caller that shows a changed state
     * must track that state itself.
     */
    @Override
    public Observable<BaseResultEntity<ResEmpty>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).requestDoLike(getParams());
    }
}
