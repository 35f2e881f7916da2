/*
 * Fetches one article as a ResNewsDetailBean, with its title, source, time, HTML content and
 * collected flag, through ApiServices.getNewsDetail, using BaseApi's params.
 */
package com.cymevik.dance.net.api.news;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.news.ResNewsDetailBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiNewsDetail extends BaseApi<ResNewsDetailBean> {
    /**
     * Takes params before activity, unlike the other request classes here, but puts them back into
     * BaseApi's listener, activity, params order.
     */
    public ApiNewsDetail(HttpOnNextListener<ResNewsDetailBean> listener, HashMap<String, String> params, RxAppCompatActivity activity) {
        super(listener, activity, params);
    }

    @Override
    public Observable<BaseResultEntity<ResNewsDetailBean>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getNewsDetail(getParams());
    }
}
