/*
 * Handles the login screen's logic. It checks the account and password before passing them to a
 * LoginModel, asks that model for SMS codes, and routes to the forgot-password and register
 * screens. For QQ sign-in, parseResult copies the openid, access token and expiry from the auth
 * response into the Tencent instance. setUserInfo then reads that token and openid back to request
 * the unionid, and the model performs a QQ login with it. The model is built once in the
 * constructor around the caller's ICallBack, so no public method returns a result.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login;

import android.content.Context;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    private LoginModel model;

    public void parseResult(Tencent tencent, Object response) {
        // All three keys are read before either setter runs, so a missing key throws before the
        // Tencent instance is changed; the cast assumes the response is a JSONObject.
        JSONObject jsonObject = (JSONObject) response;
        try {
            String openId = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            tencent.setOpenId(openId);
            tencent.setAccessToken(accessToken, expires);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("获取unionid失败：" + e.getMessage());
        }
    }

    public void setUserInfo(Tencent tencent, Context context) {
        QQToken qqToken = tencent.getQQToken();
        // The openid is captured here, before the asynchronous unionid request, and used inside
        // the callback.
        String openId = tencent.getOpenId();
        UnionInfo unionInfo = new UnionInfo(context, qqToken);
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                try {
                    String unionId = jsonObject.getString("unionid");
                    // The progress dialog appears only after a unionid is parsed. A missing key or
                    // a failed cast goes to the catch below, which shows the error instead.
                    DialogUtils.newProgInstance(context);
                    DialogUtils.showProgDialog();
                    // Channel, openid and unionid are all set on the model before the login call.
                    model.setChannel("01");
                    model.setOpenid(openId);
                    model.setUnionid(unionId);
                    model.QQAndWeChatLogin("1");//QQ
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("获取unionid失败：" + e.getMessage());
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.show("获取unionid失败：" + uiError);
            }

            // Cancelling the unionid request does nothing: no toast and no login.
            @Override
            public void onCancel() {

            }
        });
    }

    public LoginPresenter(ICallBack callBack) {
        model = new LoginModel(callBack);
    }

    @Override
    protected void getModel() {

    }

    //验证码登录，获取验证码
    public void reqGetMsgCode(String phoneNum) {
        model.getMsgCode(phoneNum);
    }

    public void doLogin(String name, String password, String loginType) {
        if (checkInfo(name, password)) {
            model.setUserName(name);
            model.setPassWord(password);
            model.setLoginType(loginType);
            model.load();
        }
    }

    private boolean checkInfo(String name, String password) {
        // The account is checked first, so with both fields empty only the account prompt appears.
        // Any failed check returns false, and doLogin then leaves the model untouched.
        if (TextUtil.isEmpty(name)) {
            ToastUtil.show("请输入账号");
            return false;
        }
        if (TextUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        return true;
    }

    //忘记密码跳转
    public void forgetPassword() {
        NikoyoRouter.getInstance().jump("/forget/forget");
    }

    //注册跳转
    public void toRegister() {
        NikoyoRouter.getInstance().jump("/register/register");
    }


}
