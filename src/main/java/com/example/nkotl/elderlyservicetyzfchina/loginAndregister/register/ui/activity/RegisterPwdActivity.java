/*
 * Collects a new password and its confirmation for the phone number handed over by the previous
 * screen, and passes them to RegisterPwdPresenter when submit is tapped. initData wires listeners
 * onto the views that initView looks up, so initView has to have run first. Focus listeners swap
 * the underline drawable on each field's container. A text watcher on each field keeps the submit
 * button enabled only while both fields hold 6 to 20 characters.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.ui.viewmodel.RegisterPwdPresenter;

@Route(path = "/register/registerPassword")
public class RegisterPwdActivity extends BaseActivity<RegisterPwdPresenter> {


    private Button btnSubmit;
    private EditText etPwd;
    private EditText etPwdSure;
    private ImageView ivBack;
    private RelativeLayout rlMsgCode;
    private RelativeLayout rlUserName;
    private String userPhone;


    @Override
    protected int getIdContentView() {
        return R.layout.activity_register_pwd;
    }

    @Override
    protected void initView() {
        // This screen expects the launching intent to carry a bundle under "data" holding
        // "userPhone"; getBundleExtra yields null when that bundle is absent.
        userPhone = getIntent().getBundleExtra("data").getString("userPhone");
        ivBack = findViewById(R.id.iv_back);
        btnSubmit = findViewById(R.id.btn_submit);
        etPwd = findViewById(R.id.et_pwd);
        etPwdSure = findViewById(R.id.et_pwd_sure);
        // These two containers wrap the password and confirmation fields, and their backgrounds
        // serve as the focus underlines.
        rlUserName = findViewById(R.id.rl_userName);
        rlMsgCode = findViewById(R.id.rl_msgCode);
    }

    @Override
    protected RegisterPwdPresenter getPresenter() {
        return new RegisterPwdPresenter();
    }

    @Override
    protected void initData() {
        backListener();
        setEtUserNameFocusListener();
        setEtSurePwdFocusListener();
        setEtUserNameInputListener();
        setEtSurePwdInputListener();
        setBtnSubmitListener();
    }

    private void backListener() {
        ivBack.setOnClickListener(view -> finish());
    }

    private void setBtnSubmitListener() {
        // Both fields are read at click time, and every content check (empty entries, mismatch) is
        // left to the presenter.
        btnSubmit.setOnClickListener(view -> {
            String pwd = etPwd.getText().toString();
            String pwdSure = etPwdSure.getText().toString();
            presenter.doVerifyPwd(userPhone, pwd, pwdSure);
        });
    }

    /**
     * rlUserName wraps the password field, so its underline follows etPwd's focus.
     */
    private void setEtUserNameFocusListener() {
        etPwd.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                rlUserName.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlUserName.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }

    /**
     * rlMsgCode wraps the confirmation field, so its underline follows etPwdSure's focus.
     */
    private void setEtSurePwdFocusListener() {
        etPwdSure.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                rlMsgCode.setBackgroundResource(R.drawable.on_fouce_line);
            } else {
                rlMsgCode.setBackgroundResource(R.drawable.no_fouce_line);
            }
        });
    }


    /**
     * Each field gets its own watcher instance from getTextWatcher, but either watcher
     * re-evaluates the button against both fields.
     */
    private void setEtUserNameInputListener() {
        etPwd.addTextChangedListener(getTextWatcher());
    }

    private void setEtSurePwdInputListener() {
        etPwdSure.addTextChangedListener(getTextWatcher());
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
                // The edited field is checked first: if it is outside 6–20 characters the button
                // is disabled at once, without looking at the other field; otherwise
                // setSubmitBackGroud checks both. For example, with password "abcdefg" (7) and
                // confirmation "abc" (3), typing in the password passes here, but
                // setSubmitBackGroud sees 3 and keeps the button disabled.
                String text = s.toString();
                int length = text.length();
                if (length >= 6 && length <= 20) {
                    setSubmitBackGroud();
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.drawable.un_register);
                }
            }
        };
    }


    /**
     * Enables submit and shows the active drawable only when both fields are 6–20 characters long;
     * whether the two match is left to the presenter.
     */
    private void setSubmitBackGroud() {
        String pwd = etPwd.getText().toString();
        String pwdSure = etPwdSure.getText().toString();
        if (pwd.length() < 6 || pwd.length() > 20 || pwdSure.length() < 6 || pwdSure.length() > 20) {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundResource(R.drawable.un_register);
            return;
        }
        btnSubmit.setEnabled(true);
        btnSubmit.setBackgroundResource(R.drawable.su_register);
    }

    @Override
    public Context context() {
        return this;
    }
}
