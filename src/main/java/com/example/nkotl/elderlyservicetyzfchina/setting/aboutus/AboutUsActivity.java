package com.example.nkotl.elderlyservicetyzfchina.setting.aboutus;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.application.NetworkRequestInfo;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;

/**
 * 关于我们：应用名称与版本
 */
@Route(path = "/setting/aboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvVersion;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        ivBack = findViewById(R.id.iv_back);
        // These ids must exist in activity_about_us, or findViewById gives null and initData
        // fails.
        tvTitle = findViewById(R.id.tv_titleName);
        tvVersion = findViewById(R.id.tv_version);
    }

    /**
     * This screen has no presenter, so null is returned.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tvTitle.setText("关于我们");
        // The version shown is the one NetworkRequestInfo reports for this application.
        tvVersion.setText("版本 " + new NetworkRequestInfo(getApplication()).getAppVersionName());
        // Back only closes this screen; nothing is passed back to the caller.
        ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public Context context() {
        return this;
    }
}
