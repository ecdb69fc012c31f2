/*
 * Logs a user in through a chain of network calls, each started only from the previous one's
 * success callback, and reports the result to the caller's BaseObserver. There are two entry
 * points: LoginOneThirdParty for password login and loginMsgParameter for SMS-code login. Each one
 * saves access_token and then calls LoginSkyTraditional. That step saves zf_token and branches on
 * loginType to loginMsgGoTo or LoginTwoThirdParty. Either branch ends in LoginSkyShopping, which
 * stores shopping_token and the user's profile in PreferencesUtil and ConstUtils. The caller's
 * onNext fires only at that last step. Every failure on the way, server-coded or thrown, ends in
 * the caller's onError.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean;

import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.api.LoginApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyStoreLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyTraditionalLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespThirdPartyLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.BaseObserver;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;

/**
 * Has only static methods and no fields, so all state between steps travels as method parameters,
 * PreferencesUtil entries or ConstUtils statics.
 */
public class ReqLoginBean {

    /**
     * Password entry point; loginType is not sent anywhere here and is only carried along so that
     * LoginSkyTraditional can pick the next branch.
     */
    public static void LoginOneThirdParty(String userPhone, String pwd, String loginType, BaseObserver observer) {
        NikoyoNetworkApi.getSkyThirdPartyService(LoginApiInterface.class).toUUAPLogin("homecare_app", userPhone, pwd)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespThirdPartyLoginBean>() {
                    @Override
                    public void onNext(RespThirdPartyLoginBean respThirdPartyLoginBean) {
                        Log.e("这里是访问UUAP1", respThirdPartyLoginBean.toString());
                        // The code returned with "00" is what the next step exchanges, not the
                        // password. "04" gets its own message, and any other code gives a
                        // Throwable with no message, so getMessage() on it returns null.
                        if (respThirdPartyLoginBean.getResponse_code().equals("00")) {
                            PreferencesUtil.put("access_token", respThirdPartyLoginBean.getAccess_token());
                            LoginSkyTraditional(userPhone, pwd, respThirdPartyLoginBean.getCode(), loginType, observer);
                        }else if (respThirdPartyLoginBean.getResponse_code().equals("04")){
                            observer.onError(new Throwable("账号或密码错误"));
                        }else {
                            observer.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors reach the caller unchanged.
                        observer.onError(e);
                    }
                }));
    }

    //=）短信验证码登录的第一步
    public static void loginMsgParameter(String userPhone, String msgCode, String loginType, BaseObserver observer) {
        // SMS entry point: msgCode takes the password's place in this call, and it is then passed
        // on as the pwd argument of LoginSkyTraditional so that loginMsgGoTo can send it again.
        NikoyoNetworkApi.getSkyThirdPartyService(LoginApiInterface.class).msgLoginGo("homecare_app", userPhone, msgCode)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespThirdPartyLoginBean>() {
                    @Override
                    public void onNext(RespThirdPartyLoginBean respThirdPartyLoginBean) {
                        // As on the password path, success stores the access_token.
                        if (respThirdPartyLoginBean.getResponse_code().equals("00")) {
                            PreferencesUtil.put("access_token", respThirdPartyLoginBean.getAccess_token());
                            LoginSkyTraditional(userPhone, msgCode, respThirdPartyLoginBean.getCode(), loginType, observer);
                        }else if (respThirdPartyLoginBean.getResponse_code().equals("04")){
                            observer.onError(new Throwable("账号或密码错误"));
                        }else if (respThirdPartyLoginBean.getResponse_code().equals("07")){
                            observer.onError(new Throwable("短信验证码错误"));
                        }else {
                            observer.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                }));
    }


    //=）用返回的code登录，保存zf_token后按登录方式继续
    private static void LoginSkyTraditional(String userPhone, String pwd, String code, String loginType, final BaseObserver observer) {

        // Exchanges the code from the first step for zf_token. Only the exact string "msg" selects
        // the SMS route; any other loginType goes on to LoginTwoThirdParty.
        NikoyoNetworkApi.getSkyInterimService(LoginApiInterface.class).toAppClothingLogin(code)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespSkyTraditionalLoginBean>() {
                    @Override
                    public void onNext(RespSkyTraditionalLoginBean respSkyTraditionalLoginBean) {
                        if (respSkyTraditionalLoginBean.success) {
                            PreferencesUtil.put("zf_token", respSkyTraditionalLoginBean.getObj().getToken());
                            if (loginType.equals("msg")) {
                                loginMsgGoTo(userPhone, pwd, loginType, observer);
                            } else {
                                LoginTwoThirdParty(userPhone, pwd, loginType, observer);
                            }
                        } else {
                            // On failure the server's msg text becomes the error message.
                            observer.onError(new Throwable(respSkyTraditionalLoginBean.msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                }));
    }


    //=）账号密码方式取商城登录的code
    private static void LoginTwoThirdParty(String userPhone, String pwd, String loginType, BaseObserver observer) {
        // Password route for the store code; only response code "00" goes on to LoginSkyShopping,
        // any other reports a failed login.
        NikoyoNetworkApi.getSkyThirdPartyService(LoginApiInterface.class)
                .toAPLogin("ElectricBusinessPlatformTyzfChina_APP", userPhone, pwd)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespThirdPartyLoginBean>() {
                    @Override
                    public void onNext(RespThirdPartyLoginBean respThirdPartyLoginBean) {
                        if ("00".equals(respThirdPartyLoginBean.getResponse_code())) {
                            LoginSkyShopping(respThirdPartyLoginBean.getCode(), observer);
                        } else {
                            // The server's own response code is not passed on; every non-"00"
                            // result gives the same fixed message.
                            observer.onError(new Throwable("登陆失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                }));
    }

    //=)短信登陆专属方法
    private static void loginMsgGoTo(String userPhone, String pwd, String loginType, BaseObserver observer) {
        // Message route for the store code; as with the password route, only response code "00"
        // goes on to the store login.
        NikoyoNetworkApi.getSkyThirdPartyService(LoginApiInterface.class).goMsgLoginTo("homecare_app", userPhone, pwd)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespThirdPartyLoginBean>() {
                    @Override
                    public void onNext(RespThirdPartyLoginBean respThirdPartyLoginBean) {
                        Log.e("这里是访问UUAP2", respThirdPartyLoginBean.toString());
                        if ("00".equals(respThirdPartyLoginBean.getResponse_code())) {
                            LoginSkyShopping(respThirdPartyLoginBean.getCode(), observer);
                        } else {
                            observer.onError(new Throwable("登陆失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                }));
    }

    //最后一步，登陆商城的地方，所有登陆方式都可以通过这里登陆
    private static void LoginSkyShopping(String code, final BaseObserver observer) {
        // Final step shared by every login type: on success with data, stores shopping_token and
        // the user's nickname and phone, and marks the login as successful; otherwise reports msg.
        NikoyoNetworkApi.getService(LoginApiInterface.class).toAppStoreLogin(code)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespSkyStoreLoginBean>() {
                    @Override
                    public void onNext(RespSkyStoreLoginBean respSkyStoreLoginBean) {
                        // Both checks run before data is touched, because nickname and telnum are
                        // read from it below; a success without data is reported as an error
                        // carrying msg.
                        if (!respSkyStoreLoginBean.success || respSkyStoreLoginBean.getData() == null) {
                            observer.onError(new Throwable(respSkyStoreLoginBean.msg));
                            return;
                        }
                        // api_token comes from the outer response, not from data.
                        PreferencesUtil.put("shopping_token", respSkyStoreLoginBean.getApi_token());
                        Log.e("ReqLoginBean111",PreferencesUtil.getString("isLoginSuccess_"));
                        // The stored flag and ConstUtils.isLoginSuccess_ are set together, so the
                        // persisted state and the in-memory state both report a login; the log
                        // lines around it print the stored value before and after.
                        PreferencesUtil.put("isLoginSuccess_","success");
                        Log.e("ReqLoginBean222",PreferencesUtil.getString("isLoginSuccess_"));
                        //==》修改登录状态
                        ConstUtils.isLoginSuccess_ = true;
                        ConstUtils.nickname = respSkyStoreLoginBean.getData().getNickname();
                        ConstUtils.phone = respSkyStoreLoginBean.getData().getTelnum();
                        PreferencesUtil.put("nickname", respSkyStoreLoginBean.getData().getNickname());
                        PreferencesUtil.put("phone", respSkyStoreLoginBean.getData().getTelnum());
                        // The one place the caller's onNext is invoked; it receives the whole
                        // store-login response.
                        observer.onNext(respSkyStoreLoginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }
                }));
    }

}
