/*
 * Stand-in for the zhxu RxRetrofit library (not served): a refusal or failure of a request; its
 * message is the server's msg.
 */
package com.zhxu.library.exception;

public class HttpTimeException extends RuntimeException {
    public HttpTimeException(String message) {
        super(message == null ? "" : message);
    }
}
