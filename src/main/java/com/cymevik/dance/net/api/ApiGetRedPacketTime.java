/*
 * Describes the red-packet time request. BaseApi keeps the listener, activity and parameters from
 * the constructor, and getObservable sends those parameters to ApiServices.getRedPacketTime.
 */
package com.cymevik.dance.net.api;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.net.bean.user.ResGetRedPacketBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * The result type is ResGetRedPacketBean, the same as ApiGetRedPacket, so one listener type serves
 * both requests.
 */
public class ApiGetRedPacketTime extends BaseApi<ResGetRedPacketBean> {
    public ApiGetRedPacketTime(HttpOnNextListener<ResGetRedPacketBean> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    @Override
    public Observable<BaseResultEntity<ResGetRedPacketBean>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getRedPacketTime(getParams());
    }
}
