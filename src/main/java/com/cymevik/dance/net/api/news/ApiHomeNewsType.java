/*
 * Describes the home news tab request, answered with ResHomeTabs.
 */
package com.cymevik.dance.net.api.news;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.news.ResHomeTabs;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiHomeNewsType extends BaseApi<ResHomeTabs> {
    /**
     * The map given here must hold the "type" value this call reads.
     */
    public ApiHomeNewsType(HttpOnNextListener<ResHomeTabs> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    @Override
    public Observable<BaseResultEntity<ResHomeTabs>> getObservable(Retrofit retrofit) {
        // Only the value stored under "type" is sent, as the single argument to getHomeNewsType.
        // Any other entries in the constructor's map stay unsent.
        return retrofit.create(ApiServices.class).getHomeNewsType(getParams().get("type"));
    }
}
