/*
 * Drives the phone-number registration screen: the user enters an 11-character phone number and a
 * 6-character SMS code, ticks the agreement checkbox, and submits both values to
 * RegisterPresenter. Text watchers and the checkbox listener feed setSubmitBackGroud, which
 * enables the submit button only when all three conditions hold, while their else branches disable
 * it. Requesting a code sends the phone number to the presenter and starts a countdown that keeps
 * the code label disabled until it ends. Two links open the service agreement and privacy pages in
 * a web view through the router.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.CountDownBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.CountDownUtil;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.viewmodel.RegisterPresenter;

/**
 * The route path is the one LoginPresenter.toRegister jumps to.
 */
@Route(path = "/register/register")
public class RegisterActivity extends BaseActivity<RegisterPresenter> {

    //返回
    private ImageView ivBack;
    //获取验证码
    private TextView tvMsgCode;
    //注册按钮
    private Button btnSubmit;
    //输入手机号文本
    private EditText etUserPhone;
    //输入验证码
    private EditText etMsgCode;
    //隐私协议复选框
    private CheckBox cb;

    /**
     * Created on the first code request, reused afterwards, and stopped and cleared in onDestroy.
     */
    private CountDownUtil countDownUtil;
    //手机号下方分割线
    private RelativeLayout rlUserName;
    //验证码下方分割线
    private RelativeLayout rlMsgCode;

    private TextView tvXieYi;
    private TextView tvYinSi;

    @Override
    protected void initView() {
        // Every view is bound here because the listeners attached in initData dereference these
        // fields.
        ivBack = findViewById(R.id.iv_back);
        tvMsgCode = findViewById(R.id.tv_msgCode);
        etUserPhone = findViewById(R.id.et_userPhone);
        etMsgCode = findViewById(R.id.et_msgCode);
        cb = findViewById(R.id.cb);
        btnSubmit = findViewById(R.id.btn_submit);
        rlUserName = findViewById(R.id.rl_userName);
        rlMsgCode = findViewById(R.id.rl_msgCode);
        tvXieYi = findViewById(R.id.tv_xieyi);
        tvYinSi = findViewById(R.id.tv_yinsi);
    }


    @Override
    protected int getIdContentView() {
        return R.layout.activity_register;
    }


    @Override
    protected RegisterPresenter getPresenter() {
        return new RegisterPresenter();
    }


    @Override
    protected void initData() {
        // Each setter below only attaches a listener and changes no view state, so the button
        // keeps its layout state until the user types, changes focus or ticks the box.
        backListener();
        //手机号EditText获取焦点监听
        setEtUserNameFocusListener();
        //验证码EditText获取焦点监听
        setEtMsgCodeFocusListener();
        //手机号文本监听
        setInputUserPhoneListener();
        //验证码文本监听
        setInputUserMsgListener();
        //获取验证码监听
        setGetMsgCodeListener();
        //隐私协议复选框监听
        setCheckoutListener();
        //注册按钮监听
        setBtnSubmitListener();

        //服务协议
        tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoyoRouter.getInstance().jumpWebView(RegisterActivity.this, "服务协议", ConstUtils.USER_AGREEMENT);
            }
        });

        //隐私政策
        tvYinSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NikoyoRouter.getInstance().jumpWebView(RegisterActivity.this, "隐私政策", ConstUtils.PRIVACY_HTML);
            }
        });
    }

    private void backListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    /**
     * 获取验证码监听
     */
    private void setGetMsgCodeListener() {
        tvMsgCode.setOnClickListener(view -> {
            // Any length other than exactly 11 makes the tap do nothing, with no message; only the
            // length is checked here.
            if (etUserPhone.getText().length() == 11) {
                etMsgCode.requestFocus();
                String phoneNum = etUserPhone.getText().toString();
                //获取验证码
                presenter.doGetMsgCode(phoneNum);
                //开启倒计时
                startCountDown();
            }
        });
    }

    /**
     * 开启倒计时
     */
    private void startCountDown() {
        // Repeated requests reuse the same utility instance instead of creating a new timer each
        // time.
        if (countDownUtil == null) {
            countDownUtil = new CountDownUtil();
        }
        // The listener shows the remaining seconds while the count is above zero, with the label
        // disabled, and puts back the original, enabled label once it reaches zero.
        countDownUtil.startCountDown(10, new CountDownUtil.CountDownListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void countDownListener(CountDownBean bean) {
                if (bean.getTime() > 0) {
                    tvMsgCode.setText("重新获取(" + bean.getTime() + ")");
                    tvMsgCode.setEnabled(false);
                } else {
                    tvMsgCode.setText("获取验证码");
                    tvMsgCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity closed before any code was requested. Clearing the
        // field drops the timer along with its listener, which references this activity's label.
        if (countDownUtil != null) {
            countDownUtil.stopCountDown();
            countDownUtil = null;
        }
    }

    /**
     * 复选框选择监听
     */
    private void setCheckoutListener() {
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ticking the box does not force the button on: setSubmitBackGroud still needs 11 and
            // 6 characters. Unticking disables it whatever the inputs.
            if (isChecked) {
                //改变按钮背景色
                setSubmitBackGroud();
            } else {
                btnSubmit.setEnabled(false);
                btnSubmit.setBackgroundResource(R.drawable.un_register);
            }
        });
    }

    /**
     * 注册按钮监听
     */
    private void setBtnSubmitListener() {
        btnSubmit.setOnClickListener(view -> {
            // No checks are made here; the button's enabled state, kept by the listeners, is what
            // stops incomplete input from reaching doRegister.
            String phoneNum = etUserPhone.getText().toString();
            String msgCode = etMsgCode.getText().toString();
            //注册
            presenter.doRegister(phoneNum, msgCode);
        });
    }

    /**
     * 验证码EditText获取焦点监听
     */
    private void setEtMsgCodeFocusListener() {
        etMsgCode.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                rlMsgCode.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlMsgCode.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }

    /**
     * 手机号文本监听
     */
    private void setInputUserPhoneListener() {
        etUserPhone.addTextChangedListener(getTextWatcher(true));
    }

    /**
     * 验证码文本监听
     */
    private void setInputUserMsgListener() {
        etMsgCode.addTextChangedListener(getTextWatcher(false));
    }


    /**
     * 手机号EditText获取焦点监听
     */
    private void setEtUserNameFocusListener() {
        etUserPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                rlUserName.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlUserName.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }

    /**
     * 文本监听
     */
    private TextWatcher getTextWatcher(boolean isPhone) {
        // One factory serves both fields: isPhone picks the phone branch or the code branch, and
        // only afterTextChanged does any work.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (isPhone) {
                    // When the phone field has lost focus this branch is also taken: the label
                    // turns to the active colour and an enable is attempted. setSubmitBackGroud
                    // rechecks the 11-character length, so with 10 characters the button stays as
                    // it was. With focus and any length but 11, the label greys and the button is
                    // disabled.
                    if (text.length() == 11 || !etUserPhone.hasFocus()) {
                        setSubmitBackGroud();
                        tvMsgCode.setTextColor(getResources().getColor(R.color.color_ff8d85));
                    } else {
                        tvMsgCode.setTextColor(getResources().getColor(R.color.color_66625e));
                        btnSubmit.setBackgroundResource(R.drawable.un_register);
                        btnSubmit.setEnabled(false);
                    }
                } else {
                    // Exactly 6 characters attempts an enable; 5 or 7 disables the button even if
                    // the phone and checkbox are valid.
                    if (text.length() == 6)
                        setSubmitBackGroud();
                    else {
                        btnSubmit.setEnabled(false);
                        btnSubmit.setBackgroundResource(R.drawable.un_register);
                    }
                }
            }
        };
    }

    //设置注册按钮颜色
    private void setSubmitBackGroud() {
        // This only ever enables. For example, a phone of 11 characters, a code of 6 and an
        // unticked box leave the button unchanged; disabling is left to the callers' else
        // branches.
        if (etUserPhone.getText().length() == 11 && etMsgCode.getText().toString().length() == 6 && cb.isChecked()) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundResource(R.drawable.su_register);
        }
    }


    @Override
    public Context context() {
        return this;
    }
}
