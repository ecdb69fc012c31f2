/*
 * Drives the password-reset screen. The user enters a phone number and taps the code label, which
 * asks the presenter for an SMS code and disables the label for a 60-step countdown. The user then
 * types the code and a new password, and the submit button is enabled only while all three fields
 * are non-empty. Submit shows a progress dialog and hands the three values to the presenter. The
 * presenter answers through success() or error(), and both dismiss that dialog. The listeners
 * attached in initData use the views looked up in initView, so initView has to run first.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.forgetpassword;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.OnDialogClickListener;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.CountDownUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

/**
 * Opened through the ARouter path "/forget/forget"; getPresenter supplies a new
 * ForgetPasswordPresenter.
 */
@Route(path = "/forget/forget")
public class ForgetPasswodActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    //==》返回键
    private ImageView ivBack;

    //手机号
    private EditText etUserName;

    //验证码
    private EditText etMsgCode;

    //新密码
    private EditText etNewPassword;

    //提交
    private Button btnSubmit;

    //获取验证码
    private TextView tvMsgCode;

    //手机号的编辑框
    private RelativeLayout rlUserName;

    //验证码的编辑框
    private RelativeLayout rlMsgCode;

    //新密码的编辑框
    private RelativeLayout rlNewPwd;

    /**
     * Set from the phone field each time submit is tapped.
     */
    private String phone;

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        btnSubmit = findViewById(R.id.btn_submit);
        etUserName = findViewById(R.id.et_userName);
        etMsgCode = findViewById(R.id.et_msgCode);
        etNewPassword = findViewById(R.id.et_newPassword);
        tvMsgCode = findViewById(R.id.tv_msgCode);
        rlUserName = findViewById(R.id.rl_userName);
        rlMsgCode = findViewById(R.id.rl_msgCode);
        rlNewPwd = findViewById(R.id.rl_newPwd);
    }

    @Override
    protected ForgetPasswordPresenter getPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_forget_passwod;
    }

    @Override
    protected void initData() {
        // Each call here only attaches a listener; no request is made until the user taps a
        // button.
        goBack();
        setEtUserNameFocusListener();
        setEtMsgCodeFocusListener();
        setGetMsgCodeListener();
        setNewPasswordListener();
        setInputUserNameListener();
        setInputMsgCodeListener();
        setInputNewPwdListener();
        setSubmitListener();

    }

    //==>返回
    private void goBack() {
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    //==》完成点击事件
    private void setSubmitListener() {
        // Does no field checks of its own: the button is only clickable once a text watcher has
        // enabled it, and the values are passed on exactly as read.
        btnSubmit.setOnClickListener(v -> {
            phone = getStringByUI(etUserName);
            String msgCode = getStringByUI(etMsgCode);
            String newPassword = getStringByUI(etNewPassword);
            showProDialog();
            presenter.VerifyPhone(phone, msgCode, newPassword);
        });
    }

    //==>验证码点击获取事件
    private void setGetMsgCodeListener() {
        tvMsgCode.setOnClickListener(v -> {
            String userName = etUserName.getText().toString();
            // Only the length is checked, so any 11 characters pass. Other lengths show a toast
            // and start neither the request nor the countdown.
            if (userName.length() == 11) {
                etMsgCode.requestFocus();
                presenter.getMsgCode(userName);
                // The countdown disables the label until it reaches zero.
                startCountDown();
            } else {
                ToastUtil.show("请输入正确手机号");
            }
        });
    }

    private void startCountDown() {
        // Created on first use and reused on later taps.
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }
        // Counts down from 60, showing the seconds left on the disabled button and the original,
        // enabled label when it reaches zero.
        countDownUtil.startCountDown(60, bean -> {
            // While time is above zero the label reads, for example, "重新获取(42)" and stays
            // disabled. Zero restores the original text and enables the label again.
            if (bean.getTime() > 0) {
                tvMsgCode.setText("重新获取" + "(" + bean.getTime() + ")");
                tvMsgCode.setEnabled(false);
            } else {
                tvMsgCode.setText("获取验证码");
                tvMsgCode.setEnabled(true);
            }
        });
    }

    private CountDownUtil countDownUtil;

    /**
     * Swaps the row's underline drawable on focus; the phone and code fields below use the same
     * pattern.
     */
    private void setNewPasswordListener() {
        etNewPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                rlNewPwd.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlNewPwd.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }

    //==》验证码的光标监听
    private void setEtMsgCodeFocusListener() {
        etMsgCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                rlMsgCode.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlMsgCode.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }

    //==》手机号的光标监听
    private void setEtUserNameFocusListener() {
        etUserName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                rlUserName.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlUserName.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });

    }

    //==》输入手机号
    private void setInputUserNameListener() {
        // Each field gets its own watcher instance, but every watcher checks all three fields.
        etUserName.addTextChangedListener(getTextWatcher());
    }

    //==》输入验证码
    private void setInputMsgCodeListener() {
        etMsgCode.addTextChangedListener(getTextWatcher());
    }

    //==》输入密码
    private void setInputNewPwdListener() {
        etNewPassword.addTextChangedListener(getTextWatcher());
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the field just edited is empty, the button is disabled at once. Otherwise it
                // is enabled only when all three fields have text: with phone and code filled but
                // the password empty, it stays disabled.
                if (TextUtil.isEmpty(s.toString())) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.un_register);
                } else {
                    if (!TextUtil.isEmpty(etUserName.getText().toString())
                            && !TextUtil.isEmpty(etMsgCode.getText().toString())
                            && !TextUtil.isEmpty(etNewPassword.getText().toString())) {
                        btnSubmit.setEnabled(true);
                        btnSubmit.setBackgroundResource(R.drawable.su_register);
                    } else {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackgroundResource(R.drawable.un_register);
                    }
                }
            }
        };
    }


    @Override
    public void success() {
        dismissProgDialog();
        // The activity finishes only when the user taps the dialog button, not when the dialog
        // appears.
        DialogUtils.showDialogMsg(this, "提示", "修改成功", "知道了", new OnDialogClickListener() {
            @Override
            public void onDialogClick(View view, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void error(Throwable e) {
        dismissProgDialog();
        // The toast text is whatever the throwable carries; for errors built without a message it
        // is null.
        ToastUtil.show(e.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running countdown and drops the reference when the activity is destroyed.
        if (countDownUtil != null) {
            countDownUtil.stopCountDown();
            countDownUtil = null;
        }
    }
}
