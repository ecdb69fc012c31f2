/*
 * Makes the network calls for a password reset. The setters store the phone, the SMS code and the
 * new password, and the request methods read these fields when they build each call, so the
 * setters must run first. getMsgCode sends the phone and reports only through toasts. load
 * exchanges phone and code for an access_token and then calls setPassword with newPwd, and that
 * chain reports its result to the ICallBack.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.forgetpassword;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.api.ForgetApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean.ForgetPasswordBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSecretKeyBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;

public class ForgetPasswordModel {

    private String phone;
    private String msgCode;
    private String newPwd;


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    /**
     * Sends the phone together with a fixed purpose string. The outcome is shown as a toast only,
     * so the caller is never told whether the code was sent.
     */
    protected void getMsgCode() {
        NikoyoNetworkApi.getSkyThirdPartyService(ForgetApiInterface.class).getMsgCode(phone,"APPResetPWD")
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<ForgetPasswordBean>() {
                    @Override
                    public void onNext(ForgetPasswordBean forgetPasswordBean) {
                        // Any code other than "00" gives the same failure toast.
                        if (forgetPasswordBean.getResponse_code().equals("00")){
                            ToastUtil.show("短信验证码发送成功");
                        }else {
                            ToastUtil.show("获取短信验证码失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                }));
    }

    /**
     * The first of two chained requests; callBack hears nothing from this step on success, only
     * from setPassword.
     */
    public void load(ICallBack callBack) {
        NikoyoNetworkApi.getSkyThirdPartyService(ForgetApiInterface.class).setSecretKey("homecare_app", phone, msgCode)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespSecretKeyBean>() {
                    @Override
                    public void onNext(RespSecretKeyBean respSecretKeyBean) {
                        // Any other code, and any network error, reaches callBack as an error.
                        if (respSecretKeyBean.getResponse_code().equals("00")) {
                            // The token goes straight into the next request and is not stored
                            // anywhere.
                            setPassword(respSecretKeyBean.getAccess_token(), callBack);
                        } else {
                            callBack.error(new Throwable("错误的授权信息"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }
                }));
    }

    /**
     * Reads newPwd from the field. "00" passes the response to callBack.success, "02" gets a
     * token-specific message, and every other code or network error becomes callBack.error.
     */
    protected void setPassword(String access_token, ICallBack callBack) {
        NikoyoNetworkApi.getSkyThirdPartyService(ForgetApiInterface.class).setPassword("homecare_app", access_token, newPwd)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<ForgetPasswordBean>() {
                    @Override
                    public void onNext(ForgetPasswordBean forgetPasswordBean) {
                        if (forgetPasswordBean.getResponse_code().equals("00")) {
                            callBack.success(forgetPasswordBean);
                        } else if (forgetPasswordBean.getResponse_code().equals("02")) {
                            callBack.error(new Throwable("无效的access_token"));
                        } else {
                            callBack.error(new Throwable("请求失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }
                }));
    }

}
