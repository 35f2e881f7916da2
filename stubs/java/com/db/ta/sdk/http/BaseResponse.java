/*
 * Stand-in for the Tuia ad SDK internals (not served): base of the ad server's answers.
 */
package com.db.ta.sdk.http;

public class BaseResponse {
}
