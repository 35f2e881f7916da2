/*
 * Stand-in for the zhxu RxRetrofit library (not served): sends a BaseApi's request through Retrofit,
 * OkHttp and RxJava 1 against the app's base URL (string resource base_url), unwraps the envelope
 * and calls the listener on the main thread.
 */
package com.zhxu.library.http;

import com.cymevik.dance.MyApplication;
import com.cymevik.dance.R;
import com.zhxu.library.api.BaseApi;
import com.zhxu.library.api.BaseResultEntity;
import com.zhxu.library.exception.HttpTimeException;
import com.zhxu.library.listener.HttpOnNextListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HttpManager {
    private static HttpManager sInstance;
    private Retrofit mRetrofit;

    public static synchronized HttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpManager();
        }
        return sInstance;
    }

    private synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // This stub builds one Retrofit for all requests, with the base URL from the string
            // resource. The RxRetrofit library's HttpManager instead takes the base URL from each
            // BaseApi.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    public <T> void doHttpDeal(final BaseApi<T> api) {
        final HttpOnNextListener<T> listener = api.getListener();
        // This stub shows no progress dialog and never retries a failed request. The RxRetrofit
        // library's HttpManager does both by default, as set on the BaseApi.
        api.getObservable(getRetrofit())
                .subscribeOn(Schedulers.io())
                .map(new Func1<BaseResultEntity<T>, T>() {
                    @Override
                    public T call(BaseResultEntity<T> result) {
                        api.setMsg(result.getMsg());
                        if (!result.isSuccess()) {
                            throw new HttpTimeException(result.getMsg());
                        }
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null && !isGone(api)) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        if (listener != null && !isGone(api)) {
                            listener.onNext(t);
                        }
                    }
                });
    }

    /** A reply that comes after its screen was destroyed is dropped. */
    private static boolean isGone(BaseApi<?> api) {
        return api.getActivity() != null && api.getActivity().isDestroyed();
    }
}
