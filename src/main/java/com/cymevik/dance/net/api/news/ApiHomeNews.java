/*
 * Describes the home news request, answered with one ResNewsAndVideoBean.
 */
package com.cymevik.dance.net.api.news;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.ResNewsAndVideoBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiHomeNews extends BaseApi<ResNewsAndVideoBean> {
    /**
     * Unlike every other request here, the constructor takes activity, parameters, then listener,
     * and reorders them into BaseApi's listener, activity, parameters.
     */
    public ApiHomeNews(RxAppCompatActivity activity, HashMap<String, String> params, HttpOnNextListener<ResNewsAndVideoBean> listener) {
        super(listener, activity, params);
    }

    @Override
    public Observable<BaseResultEntity<ResNewsAndVideoBean>> getObservable(Retrofit retrofit) {
        // Sends the stored parameters to getHomeNews.
        return retrofit.create(ApiServices.class).getHomeNews(getParams());
    }
}
