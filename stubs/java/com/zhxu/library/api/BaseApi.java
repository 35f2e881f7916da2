/*
 * Stand-in for the zhxu RxRetrofit library (not served): the common base of the app's Api classes.
 * It holds the listener, the calling activity and the query map; a subclass picks the ApiServices
 * method in getObservable.
 */
package com.zhxu.library.api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.HashMap;

import retrofit2.Retrofit;
import rx.Observable;

public abstract class BaseApi<T> {
    public static final String PAGE_NUM = "pageNum";
    public static final String PAGE_SIZE = "pageSize";

    private final HttpOnNextListener<T> mListener;
    private final RxAppCompatActivity mActivity;
    private final HashMap<String, String> mParams;
    private String mMsg;

    public BaseApi(HttpOnNextListener<T> listener, RxAppCompatActivity activity, HashMap<String, String> params) {
        mListener = listener;
        mActivity = activity;
        mParams = params == null ? new HashMap<String, String>() : params;
    }

    public abstract Observable<BaseResultEntity<T>> getObservable(Retrofit retrofit);

    public HttpOnNextListener<T> getListener() {
        return mListener;
    }

    public RxAppCompatActivity getActivity() {
        return mActivity;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    /** The envelope's msg of the last reply. */
    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
