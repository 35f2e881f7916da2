/*
 * Fetches a list of TaskTitleBean through ApiServices.getAllTask, passing BaseApi's params, for a
 * listener typed on List<TaskTitleBean>.
 */
package com.cymevik.dance.net.api.user;

import com.cymevik.dance.net.ApiServices;
import com.cymevik.dance.ui.adapter.bean.TaskTitleBean;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.listener.HttpOnNextListener;
import java.util.List;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public class ApiTaskList extends BaseApi<List<TaskTitleBean>> {
    public ApiTaskList(HttpOnNextListener<List<TaskTitleBean>> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        super(listener, activity, params);
    }

    /**
     * Unlike getContactInfo and getQuestionList, this list call does take the params map, so the
     * keys it needs must be put into it by the caller.
     */
    @Override
    public Observable<BaseResultEntity<List<TaskTitleBean>>> getObservable(Retrofit retrofit) {
        return retrofit.create(ApiServices.class).getAllTask(getParams());
    }
}
