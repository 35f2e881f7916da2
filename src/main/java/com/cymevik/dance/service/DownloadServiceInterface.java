/*
 * Serializable description of an app to download: its URL, name, size and package name.
 */
package com.cymevik.dance.service;

import java.io.Serializable;

/**
 * 下载服务接口
 */
public interface DownloadServiceInterface extends Serializable {

    String getDownloadUrl();

    String getAppName();

    Long getAppSize();

    String getPackageName();

}
