/*
 * Keeps a phone number and SMS code set by the caller and sends them to the remote registration
 * service. loadMsgCode asks for an SMS verification code, and load verifies the phone with that
 * code. Both calls wrap their observer with NikoyoNetworkApi's applySchedulers and report results
 * as toasts. A successful verification routes to the password screen with the phone number. The
 * setters must run before the matching load method, because each request reads the fields when it
 * is built.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.model;

import android.os.Bundle;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.api.RegisterApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.resp.RespRegisterMsgCodeBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;

public class RegisterModel {

    /**
     * Read by both requests, so set it through setUserPhone before calling loadMsgCode or load.
     */
    private String userPhone;
    /**
     * Used only by load, and sent together with userPhone.
     */
    private String msgCode;

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void loadMsgCode() {
        NikoyoNetworkApi.getSkyThirdPartyService(RegisterApiInterface.class)
                .doGetMsgCode(userPhone, "APPRegister")
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespRegisterMsgCodeBean>() {
                    @Override
                    public void onNext(RespRegisterMsgCodeBean respRegisterMsgCodeBean) {
                        // Only response code "00" counts as sent; any other code gets the same
                        // failure toast as a network error.
                        if (respRegisterMsgCodeBean.getResponse_code().equals("00"))
                            ToastUtil.show("短信验证码已发送");
                        else
                            ToastUtil.show("获取短信验证码失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("获取短信验证码失败");
                    }
                }));
    }

    public void load() {
        NikoyoNetworkApi.getSkyThirdPartyService(RegisterApiInterface.class)
                .doVerifyTelnum("homecare_app",msgCode,userPhone)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespRegisterMsgCodeBean>() {
                    @Override
                    public void onNext(RespRegisterMsgCodeBean respVerifyTelnumBean) {
                        // "08" means the user already exists, "07" means a wrong code, and "00"
                        // means verified; any other code shows no feedback and does not navigate.
                        if (respVerifyTelnumBean.getResponse_code().equals("08")) {
                            ToastUtil.show("用户已存在");
                        } else if (respVerifyTelnumBean.getResponse_code().equals("07")) {
                            ToastUtil.show("验证码错误");
                        } else if (respVerifyTelnumBean.getResponse_code().equals("00")) {
                            Bundle bundle = new Bundle();
                            // The phone travels under the key "userPhone", so the password screen
                            // reads it back from that key.
                            bundle.putString("userPhone", userPhone);
                            NikoyoRouter.getInstance().jump("/register/registerPassword", bundle);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadMsgCode, this appends the exception's message to the failure
                        // toast.
                        ToastUtil.show("失败：" + e.getMessage());
                    }
                }));
    }

}
