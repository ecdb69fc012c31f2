/*
 * Checks the two password entries and, if they pass, gives them with the phone number to
 * RegisterPwdModel and starts the request.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.ui.viewmodel;

import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.ui.model.RegisterPwdModel;

public class RegisterPwdPresenter extends BasePresenter {

  private RegisterPwdModel model;

  @Override
  protected void getModel() {
    model = new RegisterPwdModel();
  }

  public void doVerifyPwd(String userPhone, String pwd, String pwdSure) {
    // A missing phone number becomes an empty string instead of stopping the request.
    if (userPhone == null) {
      userPhone = "";
    }
    // Checks run in order and stop at the first failure: empty password, then empty confirmation,
    // then mismatch. Length is not checked here, because the activity only enables submit for 6–20
    // characters.
    if (TextUtil.isEmpty(pwd)) {
      ToastUtil.show("设置密码不能为空");
      return;
    }
    if (TextUtil.isEmpty(pwdSure)) {
      ToastUtil.show("请输入确认密码");
      return;
    }
    if (!pwd.equals(pwdSure)) {
      ToastUtil.show("两次密码输入不一致，请重新输入！");
      return;
    }

    // Both setters run before load, which reads these fields.
    model.setUserPhone(userPhone);
    model.setPwd(pwd);
    model.load();
  }
}
