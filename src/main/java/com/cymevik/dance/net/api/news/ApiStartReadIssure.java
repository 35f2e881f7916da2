/*
 * Sends the startReadIssue call of ApiServices with BaseApi's params. The reply type ResEmpty has
 * no fields, so the listener gets no data from it.
 */
package com.cymevik.dance.net.api.news;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.ResEmpty;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiStartReadIssure extends BaseApi<ResEmpty> {
    public ApiStartReadIssure(HttpOnNextListener<ResEmpty> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * A new ApiServices proxy is made from the given Retrofit on each call, and getParams() goes
     * through as it is.
     */
    @Override
    public Observable<BaseResultEntity<ResEmpty>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).startReadIssue(getParams());
    }
}
