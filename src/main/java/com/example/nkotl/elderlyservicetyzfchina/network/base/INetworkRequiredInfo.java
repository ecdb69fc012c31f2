/*
 * Supplies the app version, application context and debug flag to network code;
 * CommonRequestInterceptor sends the version code as the appVersion header.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.base;

import android.app.Application;

public interface INetworkRequiredInfo {
    /**
     * 当前App的版本号
     */
    String getAppVersionCode();

    /**
     * 当前App的版本名
     */
    String getAppVersionName();

    /**
     * 获取上下文
     */
    Application getApplicationContext();

    /**
     * 是否是debug模式
     */
    boolean isDebug();
}
