package com.example.nkotl.elderlyservicetyzfchina.setting.api;

import com.example.nkotl.elderlyservicetyzfchina.setting.bean.RespSetPasswordBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设置 接口（auth 域名）
 */
public interface SettingApiInterface {

    /**
     * 绑定/解绑第三方账号，unionid 为空时解绑
     *
     * @param appid       应用ID
     * @param accessToken 商城token
     * @param channel     01 QQ
     * @param openid      openid
     * @param unionid     unionid
     * @return 结果
     */
    @FormUrlEncoded
    @POST("APP/SSO/BindThirdParty/")
    Observable<RespSetPasswordBean> bindingQQ(@Field("appid") String appid,
                                              @Field("access_token") String accessToken,
                                              @Field("channel") String channel,
                                              @Field("openid") String openid,
                                              @Field("unionid") String unionid);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("APP/customer/ModifyNickname")
    Observable<RespSetPasswordBean> changeName(@Field("appid") String appid,
                                               @Field("access_token") String accessToken,
                                               @Field("nickname") String nickname);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("APP/SSO/ModifyPWD")
    Observable<RespSetPasswordBean> changePassword(@Field("appid") String appid,
                                                   @Field("access_token") String accessToken,
                                                   @Field("oldpwd") String oldPwd,
                                                   @Field("pwd") String pwd);
}
