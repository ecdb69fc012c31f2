package com.example.nkotl.elderlyservicetyzfchina.setting.changepassword;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;

/**
 * 修改密码：原密码、新密码、确认新密码
 */
@Route(path = "/setting/changePassword")
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView {

    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etOldPassword;
    private EditText etNewPassword;
    private EditText etConfirmNewPassword;
    private Button btnSave;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected ChangePasswordPresenter getPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_titleName);
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        etConfirmNewPassword = findViewById(R.id.et_confirm_new_password);
        btnSave = findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        ivBack.setOnClickListener(view -> finish());
        // The dialog opens first. The presenter closes it itself when validation refuses. After a
        // request, one of the view callbacks below closes it.
        btnSave.setOnClickListener(view -> {
            showProDialog();
            presenter.changePassword(getStringByUI(etOldPassword), getStringByUI(etNewPassword),
                    getStringByUI(etConfirmNewPassword));
        });
    }

    /**
     * Only the page closes here; this code touches no stored login state.
     */
    @Override
    public void changePasswordSuccess() {
        dismissProgDialog();
        ToastUtil.show("修改成功");
        finish();
    }

    /**
     * The toast shows a validation-free message: one mapped from a response code, or a transport
     * error's own text.
     */
    @Override
    public void error(Throwable throwable) {
        dismissProgDialog();
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
