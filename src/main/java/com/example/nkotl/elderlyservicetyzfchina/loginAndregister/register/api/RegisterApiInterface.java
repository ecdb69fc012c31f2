package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.api;

import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.resp.RespRegisterMsgCodeBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.resp.RespRegisterSetPwdBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * API接口
 */
public interface RegisterApiInterface {
  /**
   * 注册 获取验证码
   *
   * @param telnum 手机号
   * @param service 服务类型
   * @return 获取结果
   */
  @FormUrlEncoded
  @POST("VCode/SMS/APPRegister/")
  Observable<RespRegisterMsgCodeBean> doGetMsgCode(
      @Field("telnum") String telnum,
      @Field("service") String service);
  /**
   * 注册第一步  验证手机号
   *
   * @param appid 应用ID
   * @param vcode 验证码
   * @param telnum 手机号
   * @return 验证结果
   */
  @FormUrlEncoded
  @POST("APP/SSO/verificationTelnum")
  Observable<RespRegisterMsgCodeBean> doVerifyTelnum(
      @Field("appid") String appid,
      @Field("vcode") String vcode,
      @Field("telnum") String telnum
  );

  /**
   * 注册第二步  设置密码
   *
   * @param appid 应用ID
   * @param telnum 手机号
   * @param pwd 密码
   * @return 验证结果
   */
  @FormUrlEncoded
  @POST("APP/SSO/RegisterUser")
  Observable<RespRegisterSetPwdBean> doSetPwd(
      @Field("appid") String appid,
      @Field("telnum") String telnum,
      @Field("pwd") String pwd
  );

}
