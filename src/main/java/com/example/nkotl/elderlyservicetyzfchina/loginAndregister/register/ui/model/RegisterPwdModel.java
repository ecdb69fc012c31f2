/*
 * Sends the set-password step of registration and acts on the reply code. The presenter sets the
 * phone number and password first, and load then reads them. BaseObserver is given this model as
 * its result handler, so the reply comes back through onSuccess or onFailure here.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.ui.model;

import android.os.Bundle;

import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmBaseModel;
import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmNetworkObserver;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean.ReqLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp.RespSkyStoreLoginBean;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.api.RegisterApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.resp.RespRegisterSetPwdBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.BaseObserver;

/**
 * 设置密码
 */
public class RegisterPwdModel extends MvvmBaseModel<RespRegisterSetPwdBean> {

  private String userPhone;
  private String pwd;

  public void setUserPhone(String userPhone) {
    this.userPhone = userPhone;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public RegisterPwdModel() {
    super(RespRegisterSetPwdBean.class);
  }

  @Override
  public void load() {
    // Uses the service on the fourth base URL and sends the fixed value "homecare_app" as the
    // appid field.
    NikoyoNetworkApi
        .getSkyThirdPartyService(RegisterApiInterface.class)
        .doSetPwd("homecare_app", userPhone, pwd)
        .compose(NikoyoNetworkApi
            .getInstance()
            .applySchedulers(new BaseObserver<>(this, this)));
  }

  /**
   * An error is only shown as a toast with the exception message; no state is reset.
   */
  @Override
  public void onFailure(Throwable th) {
    ToastUtil.show(th.getMessage());
  }

  @Override
  public void onSuccess(RespRegisterSetPwdBean respRegisterSetPwdBean) {

    // Code "08" is reported as an already existing user, and "00" is success. Any other code is
    // shown raw as the toast text.
    if (respRegisterSetPwdBean.getResponse_code().equals("08")) {
      ToastUtil.show("用户已存在");
      return;
    }else if (respRegisterSetPwdBean.getResponse_code().equals("00")){
        // The login runs asynchronously, and the jump below does not wait for it to finish.
        // The login chain ends in the store's reply, so it gets an observer of that type: the
        // chain itself stores the login, and only a failure is shown.
        ReqLoginBean.LoginOneThirdParty(userPhone,pwd,"phone",new BaseObserver<>(this, new MvvmNetworkObserver<RespSkyStoreLoginBean>() {
            @Override
            public void onSuccess(RespSkyStoreLoginBean data) {
            }

            @Override
            public void onFailure(Throwable th) {
                RegisterPwdModel.this.onFailure(th);
            }
        }));
        // The success page receives the reply's code field under the key "code".
        Bundle bundle = new Bundle();
        bundle.putString("code", respRegisterSetPwdBean.getCode());
        NikoyoRouter.getInstance().jump("/register/registerSuccess", bundle);
        return;
    }
      // A reply code not handled above reaches the user only as the bare code string.
      ToastUtil.show(respRegisterSetPwdBean.getResponse_code());
  }

  @Override
  public void refresh() {

  }
}
