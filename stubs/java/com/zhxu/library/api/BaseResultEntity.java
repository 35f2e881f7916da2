/*
 * Stand-in for the zhxu RxRetrofit library (not served): the result envelope that every API reply
 * comes in. code 200 means success; any other code carries the server's message in msg.
 */
package com.zhxu.library.api;

public class BaseResultEntity<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
