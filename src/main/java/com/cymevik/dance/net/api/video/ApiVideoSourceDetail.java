/*
 * Fetches a ResVedioSource through ApiServices.getVedioSourceDetail with BaseApi's params.
 */
package com.cymevik.dance.net.api.video;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.video.ResVedioSource;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiVideoSourceDetail extends BaseApi<ResVedioSource> {
    public ApiVideoSourceDetail(HttpOnNextListener<ResVedioSource> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * Like every request class here, this class only chooses the ApiServices method. The params,
     * listener and activity are all handed to BaseApi.
     */
    @Override
    public Observable<BaseResultEntity<ResVedioSource>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getVedioSourceDetail(getParams());
    }
}
