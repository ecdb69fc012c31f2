/*
 * Runs the login network requests and reports their outcomes to the ICallBack given in the
 * constructor. The setters fill in credentials, loginType, channel, openid and unionid before load
 * or QQAndWeChatLogin is called. load picks the password or SMS request based on loginType, and
 * onSuccess and onFailure forward results to the callback. Third-party login is a chain: an auth
 * call returns a code, app login uses it, auth runs again, and checkLogin decides the result.
 * getMsgCode reports only through toasts.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmBaseModel;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.api.LoginApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean.ForgetPasswordBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean.ReqLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyStoreLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyTraditionalLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespThirdPartyLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.BaseObserver;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;

public class LoginModel extends MvvmBaseModel<RespSkyStoreLoginBean> {
    private String userName;
    private String passWord;
    private String loginType;
    private String channel;
    private String openid;
    private String unionid;
    /**
     * Gets the outcome of load, of the third-party chain and of checkLogin. getMsgCode never calls
     * it.
     */
    private ICallBack callBack;


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }



    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public LoginModel(ICallBack callback)
    {
        super(RespSkyStoreLoginBean.class);
        this.callBack = callback;

    }

    public void getMsgCode(String phone){
        // Requests an SMS code for the fixed purpose "APPNoteLogin". A response_code of "00"
        // counts as sent; any other code, or a network error, shows the failure toast.
        NikoyoNetworkApi.getSkyThirdPartyService(LoginApiInterface.class).getMgCode(phone,"APPNoteLogin")
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<ForgetPasswordBean>() {
                    @Override
                    public void onNext(ForgetPasswordBean bean) {
                        if (bean.getResponse_code().equals("00")){
                            ToastUtil.show("短信发送成功");
                        }else{
                            ToastUtil.show("短信发送失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            ToastUtil.show("短信发送失败");
                    }
                }));
    }


    @Override
    protected void load() {

        // loginType must be set before load; if it is null, equals throws NullPointerException.
        // "phone" sends password login and "msg" sends SMS-code login. Any other value shows a
        // toast only and never reaches the callback.
        if (loginType.equals("phone")){
            ReqLoginBean.LoginOneThirdParty(userName, passWord, loginType,new BaseObserver<>(this, this));
        }else if (loginType.equals("msg")){
            ReqLoginBean.loginMsgParameter(userName, passWord, loginType, new BaseObserver<>(this, this));
        }else{
            ToastUtil.show("请选择登录方式");
        }

    }

    // "1": app login first, then check login; otherwise check login directly
    public void QQAndWeChatLogin(String step){
            // channel, openid and unionid must be set first. Response codes "00" and "06" both
            // count as authorized; any other code reports "登陆失败". With step "1" the returned code
            // goes to app login, and with any other step it goes to checkLogin. Example: step "1",
            // app login succeeds, this method runs again with "2", and the new code goes to
            // checkLogin.
            NikoyoNetworkApi.getSkyThirdPartyService(LoginApiInterface.class).thirdPartyAuth("homecare_app",channel,openid,unionid)
                    .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespThirdPartyLoginBean>() {
                        @Override
                        public void onNext(RespThirdPartyLoginBean bean) {
                            if (bean.getResponse_code().equals("00")||bean.getResponse_code().equals("06")){
                                if (step.equals("1")){
                                    reqQQAndWeChatAppLogin(bean.getCode());
                                }else{
                                    reqQQAndWeChatCheckLogin(bean.getCode());
                                }
                            }else{
                                callBack.error(new Throwable("登陆失败"));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            callBack.error(e);
                        }
                    }));
    }

    /**
     * Only isToken_success decides the outcome. On success the auth step runs again with "2" to
     * get a code for checkLogin; on failure the callback gets "登陆失败".
     */
    private void reqQQAndWeChatAppLogin(String code){
        NikoyoNetworkApi.getSkyInterimService(LoginApiInterface.class).toAppClothingLogin(code)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespSkyTraditionalLoginBean>() {
                    @Override
                    public void onNext(RespSkyTraditionalLoginBean bean) {
                        if (bean.isToken_success()) {
                            QQAndWeChatLogin("2");
                        }else{
                            callBack.error(new Throwable("登陆失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }
                }));

    }

    private void reqQQAndWeChatCheckLogin(String code){
        NikoyoNetworkApi.getService(LoginApiInterface.class).checkLogin("homecare_app",code)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespSkyStoreLoginBean>() {
                    @Override
                    public void onNext(RespSkyStoreLoginBean bean) {
                        // Only a successful reply counts; a failure reports its msg.
                        if (bean.success) {
                            callBack.success(bean);
                        } else {
                            callBack.error(new Throwable(bean.msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }
                }));

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onSuccess(RespSkyStoreLoginBean data) {
        // Forwards the login result unchanged to the callback given in the constructor.
        callBack.success(data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Forwards the failure unchanged, so the screen shows this throwable's message.
        callBack.error(throwable);
    }
}
