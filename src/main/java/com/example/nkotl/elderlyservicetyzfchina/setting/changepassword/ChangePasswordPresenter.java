package com.example.nkotl.elderlyservicetyzfchina.setting.changepassword;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    private ChangePasswordModel model;

    @Override
    protected void getModel() {
        model = new ChangePasswordModel();
    }

    /**
     * The checks run in order: empty old password, empty new password, empty confirmation, then
     * mismatch (as when registering). The first that fails closes the caller's progress dialog,
     * shows a toast and stops, so no request is sent.
     */
    public void changePassword(String oldPassword, String newPassword, String confirmNewPassword) {
        // Stays null only if every check passes. Only the first failing check's message is kept.
        String refusal = null;
        if (TextUtil.isEmpty(oldPassword)) {
            refusal = "请输入原密码";
        } else if (TextUtil.isEmpty(newPassword)) {
            refusal = "设置密码不能为空";
        } else if (TextUtil.isEmpty(confirmNewPassword)) {
            refusal = "请输入确认密码";
        } else if (!newPassword.equals(confirmNewPassword)) {
            refusal = "两次密码输入不一致，请重新输入！";
        }
        if (refusal != null) {
            DialogUtils.cancelProgDialog();
            ToastUtil.show(refusal);
            return;
        }
        model.reqChangePassword(oldPassword, newPassword, new ICallBack() {
            @Override
            public void success(Object data) {
                // Nothing is stored locally on success, unlike a nickname change.
                if (iView != null) {
                    iView.changePasswordSuccess();
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                }
            }
        });
    }
}
