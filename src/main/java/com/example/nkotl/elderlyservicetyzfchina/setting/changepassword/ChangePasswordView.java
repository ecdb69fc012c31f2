package com.example.nkotl.elderlyservicetyzfchina.setting.changepassword;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;

public interface ChangePasswordView extends IView {

    /**
     * Called only after the server has answered "00".
     */
    void changePasswordSuccess();

    void error(Throwable throwable);
}
