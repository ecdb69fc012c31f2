/*
 * Login screen with password login, SMS-code login and QQ or WeChat login. initView binds the
 * widgets, and initData attaches the listeners and registers the WeChat API. The two tabs switch
 * loginType between "phone" and "msg", and the login button sends that value to the presenter with
 * the field texts. The presenter reports back through callBack: success stores a login flag, sends
 * a local broadcast and closes the screen, while an error shows a dialog. QQ results come back
 * through onActivityResult to loginListener, which passes them to the presenter.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.CountDownBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.CountDownUtil;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

@Route(path = "/login/loginByPassword")
public class LoginActivity extends BaseActivity<LoginPresenter> {


    private ImageView ivBack;
    private TextView tvMsgLogin, tvPhoneLogin, tvForgetPassword, tvUserMsgLogin, tvGoRegister;
    private EditText etUserName, etPassword;
    private RelativeLayout rlUserName;
    private Button btnLogin;
    private ImageView ivQQLogin,ivWeChatLogin;
    private CheckBox cb;
    private TextView tvXieYi, tvYinSi;
    /**
     * Login mode sent with each login attempt. It starts as password login and is changed only by
     * the two tab listeners.
     */
    private String loginType = "phone";
    /**
     * QQ SDK instance. It stays null until the QQ button is first tapped, and onActivityResult and
     * loginListener later use it.
     */
    private Tencent instance;
    private IWXAPI api;
    /**
     * Created on the first code request, reused by later requests, and released in onDestroy.
     */
    private CountDownUtil countDownUtil;

    @Override
    protected LoginPresenter getPresenter() {
        // callBack is handed to the presenter here, and the login outcome comes back through it.
        return new LoginPresenter(callBack);
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvMsgLogin = findViewById(R.id.tv_msg_login);
        tvPhoneLogin = findViewById(R.id.tv_login);
        tvForgetPassword = findViewById(R.id.tv_forgetPassword);
        tvUserMsgLogin = findViewById(R.id.tv_userMsgLogin);
        tvGoRegister = findViewById(R.id.tv_go_Register);

        etUserName = findViewById(R.id.et_userName);
        etPassword = findViewById(R.id.et_password);

        rlUserName = findViewById(R.id.rl_userName);
        btnLogin = findViewById(R.id.btn_login);
        ivQQLogin = findViewById(R.id.iv_login_qq);
        ivWeChatLogin = findViewById(R.id.iv_loginWeChat);
        cb = findViewById(R.id.cb);

        tvXieYi = findViewById(R.id.tv_xieyi);
        tvYinSi = findViewById(R.id.tv_yinsi);

    }

    @Override
    protected void initData() {

        backListener();
        setLoginListener();
        setPhoneLoginListener();
        setGetMsgCodeListener();
        setGoMsgLoginListener();
        setEtUserNameFocusListener();
        setForgetWordListener();
        setToRegisterListener();
        setQQToLoginListener();
        setWeChatLoginListener();

        tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NikoyoRouter.getInstance().jumpWebView(LoginActivity.this,"服务协议",ConstUtils.USER_AGREEMENT);
            }
        });

        tvYinSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NikoyoRouter.getInstance().jumpWebView(LoginActivity.this,"隐私政策",ConstUtils.PRIVACY_HTML);
            }
        });
        
        // The WeChat listener reads api. initData finishes before any tap can run, so api is
        // already registered with the app id when a tap arrives.
        api = WXAPIFactory.createWXAPI(this, ConstUtils.WECHATID, false);
        api.registerApp(ConstUtils.WECHATID);

    }
    private void setWeChatLoginListener(){
        ivWeChatLogin.setOnClickListener(view -> {
            if (!api.isWXAppInstalled()) {
                ToastUtil.show("您的设备未安装微信客户端");
            } else {
                // Requests user-info access from the WeChat client. The state value is a fixed
                // string sent with the request.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        });
    }
    private void setQQToLoginListener() {
        ivQQLogin.setOnClickListener(view -> {
            // Each tap creates a new Tencent instance that replaces the old one. The latest
            // instance is the one handleLoginData and the presenter use.
            instance = Tencent.createInstance(ConstUtils.QQAPPID, getApplicationContext());
            // The request asks for the "all" scope. loginListener gets the outcome, and
            // onActivityResult forwards the returned data to it.
            instance.login(this,"all",loginListener);

        });
    }

    private void setPhoneLoginListener() {
        tvPhoneLogin.setOnClickListener(view -> {
            // Switching to password mode resets loginType and restyles the tabs: the chosen tab
            // becomes 20 sp bold and dark, the other 16 sp normal and grey. It hides the code
            // button and clears both fields, so text typed for one mode is never sent in the
            // other.
            loginType = "phone";
            etPassword.setHint("请输入密码");
            tvPhoneLogin.setTextSize(20);
            tvPhoneLogin.setTypeface(null, Typeface.BOLD);
            tvPhoneLogin.setTextColor(ContextCompat.getColor(this, R.color.color_3d3b38));

            tvMsgLogin.setTextSize(16);
            tvMsgLogin.setTypeface(null, Typeface.NORMAL);
            tvMsgLogin.setTextColor(ContextCompat.getColor(this, R.color.color_8F8983));

            tvUserMsgLogin.setVisibility(View.GONE);

            etUserName.setText("");
            etPassword.setText("");
        });
    }

    private void setGoMsgLoginListener() {
        tvMsgLogin.setOnClickListener(view -> {
            // Mirror of the password tab. The second field now takes the SMS code, and the
            // get-code button is shown.
            loginType = "msg";
            etPassword.setHint("请输入验证码");
            tvMsgLogin.setTextSize(20);
            tvMsgLogin.setTypeface(null, Typeface.BOLD);
            tvMsgLogin.setTextColor(ContextCompat.getColor(this, R.color.color_3d3b38));

            tvPhoneLogin.setTextSize(16);
            tvPhoneLogin.setTypeface(null, Typeface.NORMAL);
            tvPhoneLogin.setTextColor(ContextCompat.getColor(this, R.color.color_8F8983));

            tvUserMsgLogin.setVisibility(View.VISIBLE);
            etUserName.setText("");
            etPassword.setText("");
        });
    }

    private void setGetMsgCodeListener() {
        tvUserMsgLogin.setOnClickListener(view -> {
            String phone = etUserName.getText().toString();
            // Only the length is checked. Any 11-character input passes, while a 10-character
            // input such as "1380013800" shows the toast, and no request or countdown starts.
            if (phone.length() == 11) {
                etUserName.requestFocus();
                presenter.reqGetMsgCode(phone);
                // The countdown starts as soon as the request is issued; it does not wait for the
                // result.
                startCountDown();
            } else {
                ToastUtil.show("请输入正确手机号");
            }
        });
    }

    private void startCountDown(){
        // One CountDownUtil is kept and reused. A second request calls startCountDown again on the
        // same object.
        if (countDownUtil==null){
            countDownUtil = new CountDownUtil();
        }
        // Counts down from 60. While the time is above zero the button shows it, so 42 gives
        // "重新获取(42)". At 0 the label returns to "获取验证码".
        countDownUtil.startCountDown(60, (CountDownBean bean) -> {
            if (bean.getTime()>0){
                tvUserMsgLogin.setText("重新获取("+bean.getTime()+")");
            }else{
                tvUserMsgLogin.setText("获取验证码");
            }
        });
    }

    private void backListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    private void setToRegisterListener() {
        tvGoRegister.setOnClickListener(view -> presenter.toRegister());
    }

    private void setForgetWordListener() {
        tvForgetPassword.setOnClickListener(view -> presenter.forgetPassword());
    }

    private void setEtUserNameFocusListener() {
        // The underline drawable of the user-name row follows the field's focus.
        etUserName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                rlUserName.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlUserName.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }

    private void setLoginListener() {
        btnLogin.setOnClickListener(view -> {
            // Login goes ahead only when the agreement box is checked. The raw field texts and the
            // current loginType go to the presenter as they are.
            if (cb.isChecked()) {
                String userName = etUserName.getText().toString();
                String password = etPassword.getText().toString();
                presenter.doLogin(userName, password,loginType);
            }else{
                ToastUtil.show("请阅读同意《用户协议》和《隐私政策》");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first given to the Tencent SDK along with loginListener. For the QQ API
        // request code, a login result is also passed to handleLoginData on the instance created
        // by the latest QQ tap.
        Tencent.onActivityResultData(requestCode,resultCode,data,loginListener);
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_LOGIN) {
                instance.handleLoginData(data, loginListener);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A completed QQ login passes the SDK instance and response to the presenter twice:
            // first to parse the response, then to fetch user info with the activity context.
            presenter.parseResult(instance,response);
            presenter.setUserInfo(instance,mContext);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show("登陆失败"+uiError);
        }

        @Override
        public void onCancel() {
            ToastUtil.show("取消登录");
        }
    };


    private ICallBack callBack = new ICallBack() {
        @Override
        public void success(Object o) {
            dismissProgDialog();
            Log.e("LoginActivity111",PreferencesUtil.getString("isLoginSuccess_"));
            // Success is recorded both in preferences under "isLoginSuccess_" and in the static
            // ConstUtils flag. The two log lines print the stored value before and after the
            // write.
            PreferencesUtil.put("isLoginSuccess_","success");
            Log.e("LoginActivity2222",PreferencesUtil.getString("isLoginSuccess_"));
            ConstUtils.isLoginSuccess_ = true;

            // A local MyLoginBroadcast with CURRENT_PAGE 3 tells its receivers that login
            // succeeded, and then this screen closes.
            Intent intent  = new Intent(ConstUtils.MyLoginBroadCast);
            intent.putExtra(ConstUtils.CURRENT_PAGE,3);
            LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(intent);
            finish();

        }

        @Override
        public void error(Throwable throwable) {
            dismissProgDialog();
            String msg = "";
            // A null message leaves msg empty, so the dialog shows a blank body.
            String message = throwable.getMessage();
            // The Throwable prefix is removed so the dialog shows only the server text.
            if (message != null) {
                msg = message.replace("java.lang.Throwable:", "");
            }
            DialogUtils.showDialogMsg(context(), "温馨提示", msg, "知道了", new OnDialogClickListener() {
                @Override
                public void onDialogClick(View view, Dialog dialog) {
                    dialog.dismiss();

                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The countdown is stopped and the reference cleared when the activity is destroyed.
        if (countDownUtil!=null){
            countDownUtil.stopCountDown();
            countDownUtil = null;
        }
    }

    @Override
    public Context context() {
        return this;
    }
}
