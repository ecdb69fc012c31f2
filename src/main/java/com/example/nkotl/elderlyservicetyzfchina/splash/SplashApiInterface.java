/*
 * Declares the two Retrofit GET endpoints for the splash flow: one fetches the newest version
 * record as SplashBean, the other returns the zip download as a raw ResponseBody.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash;

import com.example.nkotl.elderlyservicetyzfchina.splash.bean.SplashBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

public interface SplashApiInterface {

    /**
     * 版本更新
     */
    @GET("release/getNewNum")
    Observable<SplashBean> getVersion();
    /**
     * 下载zip文件
     */
    @GET("release/zipDownload")
    Observable<ResponseBody> download();
}
