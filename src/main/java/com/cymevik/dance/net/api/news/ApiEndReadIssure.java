/*
 * Describes the end-read request, answered with a ResReadAwarad rather than an empty result.
 */
package com.cymevik.dance.net.api.news;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.ResReadAwarad;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiEndReadIssure extends BaseApi<ResReadAwarad> {
    public ApiEndReadIssure(HttpOnNextListener<ResReadAwarad> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    @Override
    public Observable<BaseResultEntity<ResReadAwarad>> getObservable(Retrofit retrofit) {
        // Forwards the stored parameters to endReadIssue on a proxy built from the Retrofit passed
        // in. Whatever names the item read can only be given in that map.
        return retrofit.create(ApiServices.class).endReadIssue(getParams());
    }
}
