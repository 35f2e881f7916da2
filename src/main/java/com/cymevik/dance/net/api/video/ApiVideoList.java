/*
 * Fetches ResVideoList through ApiServices.getVedioList, passing BaseApi's params.
 */
package com.cymevik.dance.net.api.video;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.video.ResVideoList;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiVideoList extends BaseApi<ResVideoList> {
    public ApiVideoList(HttpOnNextListener<ResVideoList> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * BaseApi, the listener and BaseResultEntity must all use the same ResVideoList type argument,
     * or this override no longer compiles against the base.
     */
    @Override
    public Observable<BaseResultEntity<ResVideoList>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getVedioList(getParams());
    }
}
