/*
 * Checks the forgot-password form and passes it to a model that sends the SMS code or resets the
 * password, then relays the result to the attached view. getMsgCode needs only the phone number.
 * VerifyPhone needs the phone, the code and the new password before it fills the model and starts
 * the load. The model's reply comes back through an ICallBack that forwards success or error to
 * iView.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.forgetpassword;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    @Override
    protected void getModel() {
        // The model is created here, not at the field declaration. getMsgCode and VerifyPhone use
        // it without a null check, so this method must run before either of them.
        model = new ForgetPasswordModel();
    }

    private ForgetPasswordModel model;

    public void getMsgCode(String phone){
        if (TextUtil.isEmpty(phone)){
            ToastUtil.show("手机号不能为空");
            return;
        }
        model.setPhone(phone);
        model.getMsgCode();
    }

    /**
     * 验证手机号、验证码，重置密码
     * @param newPwd 密码
     * @param phone 手机号
     * @param msgCode 验证码
     */
    public void VerifyPhone(String phone,String msgCode,String newPwd){
        // Checks run in a fixed order: phone, then code, then password. The first empty field
        // closes the progress dialog, shows its own message and returns, so the model is never
        // loaded with a blank value.
        if (TextUtil.isEmpty(phone)){
            DialogUtils.cancelProgDialog();
            ToastUtil.show("手机号不能为空");
            return;
        }

        if (TextUtil.isEmpty(msgCode)){
            DialogUtils.cancelProgDialog();
            ToastUtil.show("短信验证码不能为空");
            return;
        }

        if (TextUtil.isEmpty(newPwd)){
            DialogUtils.cancelProgDialog();
            ToastUtil.show("密码不能为空");
            return;
        }

        // All three values are set on the model before load, which reads them as one reset
        // request.
        model.setPhone(phone);
        model.setMsgCode(msgCode);
        model.setNewPwd(newPwd);
        model.load(new ICallBack() {
            @Override
            public void success(Object data) {
                // The reply arrives later through the callback, so iView may be null by then; in
                // that case the result is dropped.
                if (iView!=null){
                    iView.success();
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView!=null){
                    iView.error(throwable);
                }
            }
        });
    }
}
