/*
 * Checks the user's register-screen input for emptiness before handing it to a RegisterModel that
 * it creates in getModel. If a check fails, it shows a toast and no request is made. If the checks
 * pass, it copies the values into the model and starts the request. Both public methods assume
 * getModel has already assigned the model.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.viewmodel;

import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.model.RegisterModel;

public class RegisterPresenter extends BasePresenter {

    private RegisterModel model;

    @Override
    protected void getModel() {
        this.model = new RegisterModel();
    }

    public void doGetMsgCode(String phone) {
        if (checkMsgInfo(phone)) {
            model.setUserPhone(phone);
            model.loadMsgCode();
        }
    }

    /**
     * Only checks that the phone is not empty; its format is not validated here.
     */
    private boolean checkMsgInfo(String phone) {
        if (TextUtil.isEmpty(phone)) {
            ToastUtil.show("手机号为空");
            return false;
        } else {
            return true;
        }
    }

    public void doRegister(String phone, String msgCode) {
        if (checkInfo(phone,msgCode)) {
            model.setUserPhone(phone);
            model.setMsgCode(msgCode);
            model.load();
        }
    }

    /**
     * Checks the phone first, so when both values are empty only the phone message is shown.
     */
    private boolean checkInfo(String phone, String msgCode) {
        if (TextUtil.isEmpty(phone)) {
            ToastUtil.show("手机号为空");
            return false;
        }

        if (TextUtil.isEmpty(msgCode)) {
            ToastUtil.show("验证码为空");
            return false;
        }

        return true;
    }

}
