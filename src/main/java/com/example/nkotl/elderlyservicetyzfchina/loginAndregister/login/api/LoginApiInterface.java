/*
 * Retrofit declarations for the app's login calls, each a form-encoded POST that returns an RxJava
 * Observable of the parsed response. Two endpoints, app/login.do and auth/checkLogin, take a
 * single code field, and checkLogin sends the same auth/checkLogin request with an added appid
 * field. toUUAPLogin and toAPLogin send identical appid, telnum and pwd fields to APP/SSO/Login
 * and differ only in name. thirdPartyAuth posts a channel with openid and unionid. The SMS pair
 * requests a code from VCode/SMS/APPNoteLogin/ with service as a form field, then msgLoginGo posts
 * appid, telnum and vcode to APP/SSO/noteLogin.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.api;

import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean.ForgetPasswordBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyStoreLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyTraditionalLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespThirdPartyLoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录和注册接口
 */

public interface LoginApiInterface {

    /**
     * 传统服装登录
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("app/login.do")
    Observable<RespSkyTraditionalLoginBean> toAppClothingLogin(@Field("code") String code);

    /**
     * 传统有商城登录
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("auth/checkLogin")
    Observable<RespSkyStoreLoginBean> toAppStoreLogin(@Field("code") String code);

    /**
     * 第三方登录UUAP
     *
     * @param appid
     * @param telNum
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("APP/SSO/Login")
    Observable<RespThirdPartyLoginBean> toUUAPLogin(@Field("appid") String appid,
                                                    @Field("telnum") String telNum,
                                                    @Field("pwd") String password);

    /**
     * 第三方登录AP
     *
     * @param appid
     * @param telnum
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("APP/SSO/Login")
    Observable<RespThirdPartyLoginBean> toAPLogin(@Field("appid") String appid,
                                                  @Field("telnum") String telnum,
                                                  @Field("pwd") String password);


    /**
     * 第三方登录
     *
     * @param appid
     * @param channel
     * @param openId
     * @return
     */
    @FormUrlEncoded
    @POST("APP/SSO/ThirdPartyAuth/")
    Observable<RespThirdPartyLoginBean> thirdPartyAuth(@Field("appid") String appid,
                                                       @Field("channel") String channel,
                                                       @Field("openid") String openId,
                                                       @Field("unionid") String unionid);

    /**
     * 短息登录获取验证码
     *
     * @param telnum
     * @param service
     * @return
     */
    @FormUrlEncoded
    @POST("VCode/SMS/APPNoteLogin/")
    Observable<ForgetPasswordBean> getMgCode(@Field("telnum") String telnum,
                                             @Field("service") String service);

    /**
     * Posts appid, phone number and SMS code to the note-login endpoint.
     */
    @FormUrlEncoded
    @POST("APP/SSO/noteLogin")
    Observable<RespThirdPartyLoginBean> msgLoginGo(@Field("appid") String appid,
                                                  @Field("telnum") String telnum,
                                                  @Field("vcode") String vcode);



    /**
     * Same path and same three form fields as msgLoginGo, so calling either produces an identical
     * request and response type; a change to the noteLogin request has to be made in both
     * declarations to keep them alike.
     */
    @FormUrlEncoded
    @POST("APP/SSO/noteLogin")
    Observable<RespThirdPartyLoginBean> goMsgLoginTo(@Field("appid") String appid,
                                                  @Field("telnum") String telnum,
                                                  @Field("vcode") String vcode);


    /**
     * 有商城登录校验
     * @param appid
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("auth/checkLogin")
    Observable<RespSkyStoreLoginBean> checkLogin(@Field("appid") String appid,
                                                 @Field("code") String code);

    }
