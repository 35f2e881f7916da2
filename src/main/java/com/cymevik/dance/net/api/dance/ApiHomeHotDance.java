/*
 * Describes the request for the hot dance videos on the home page. The constructor stores
 * listener, activity and parameters in BaseApi, and getObservable sends the parameters on.
 */
package com.cymevik.dance.net.api.dance;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.ui.adapter.bean.dance.DanceVideo;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;
import java.util.List;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiHomeHotDance extends BaseApi<List<DanceVideo>> {
    public ApiHomeHotDance(HttpOnNextListener<List<DanceVideo>> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    @Override
    public Observable<BaseResultEntity<List<DanceVideo>>> getObservable(Retrofit retrofit) {
        // Builds the ApiServices proxy from the Retrofit passed in and calls requestHomeHotDance,
        // expecting DanceVideo items.
        return retrofit.create(ApiServices.class).requestHomeHotDance(getParams());
    }
}
