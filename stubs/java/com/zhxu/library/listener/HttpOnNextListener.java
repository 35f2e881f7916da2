/*
 * Stand-in for the zhxu RxRetrofit library (not served): the callbacks of one request, called on
 * the main thread.
 */
package com.zhxu.library.listener;

public abstract class HttpOnNextListener<T> {
    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }

    public void onCancel() {
    }
}
