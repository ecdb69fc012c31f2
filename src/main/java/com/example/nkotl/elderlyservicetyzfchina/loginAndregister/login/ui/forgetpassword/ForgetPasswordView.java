/*
 * Callbacks the forgot-password screen gets when the reset request succeeds or fails.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.forgetpassword;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;

public interface ForgetPasswordView extends IView {


    void success();

    void error(Throwable throwable);
}
