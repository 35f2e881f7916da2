/*
 * Stand-in for the ajguan EasyRefreshLayout library (not served): how the list loads more.
 */
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL, ADVANCE_MODEL, NONE
}
