/*
 * Retrofit declarations for resetting a forgotten password: requesting an SMS code, checking the
 * code for a secret key, and resetting the password with an access token. Each method sends a
 * form-encoded POST relative to the Retrofit base URL and returns an RxJava Observable of the
 * parsed reply.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.api;

import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean.ForgetPasswordBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSecretKeyBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The SMS request here puts service into a URL path segment, while the login interface's SMS
 * request sends service as a form field.
 */
public interface ForgetApiInterface {

    /**
     *获取短信验证接口(路径参数)
     * @param telnum 电话号码
     * @return 验证结果
     */
    @FormUrlEncoded
    @POST("VCode/SMS/{service}/")
    Observable<ForgetPasswordBean> getMsgCode(@Field("telnum") String telnum, @Path("service") String service);

    /**
     * 检验验证码，返回秘钥接口
     *
     * @param appid
     * @param telnum
     * @param vcode
     * @return
     */
    @FormUrlEncoded
    @POST("APP/SSO/CheckVCodeForResetPWD/")
    Observable<RespSecretKeyBean> setSecretKey(@Field("appid") String appid,
                                               @Field("telnum") String telnum,
                                               @Field("vcode") String vcode);

    /**
     * 根据秘钥重置密码接口
     *
     * @param appid
     * @param accessToken
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("APP/SSO/ResetPWDWithAccessToken/")
    Observable<ForgetPasswordBean> setPassword(@Field("appid") String appid,
                                               @Field("access_token") String accessToken,
                                               @Field("pwd") String pwd);


}
