package com.example.nkotl.elderlyservicetyzfchina.setting.changename;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;

/**
 * 修改昵称：data.userName 为当前昵称
 */
@Route(path = "/setting/changeName")
public class ChangeNameActivity extends BaseActivity<ChangeNamePresenter> implements ChangeNameView {

    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etUserName;
    private Button btnSave;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_change_name;
    }

    @Override
    protected ChangeNamePresenter getPresenter() {
        return new ChangeNamePresenter();
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_titleName);
        etUserName = findViewById(R.id.et_user_name);
        btnSave = findViewById(R.id.btn_save);
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改昵称");
        // The bundle is optional; without it the field starts empty.
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            etUserName.setText(data.getString("userName"));
        }
        ivBack.setOnClickListener(view -> finish());
        // The dialog opens before the presenter runs. Each later path must close it: the presenter
        // does this on an empty name, and the two view callbacks do it after a request.
        btnSave.setOnClickListener(view -> {
            showProDialog();
            presenter.changeName(getStringByUI(etUserName));
        });
    }

    /**
     * By this point the presenter has already stored the new nickname locally.
     */
    @Override
    public void changeNameSuccess() {
        dismissProgDialog();
        ToastUtil.show("修改成功");
        finish();
    }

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
