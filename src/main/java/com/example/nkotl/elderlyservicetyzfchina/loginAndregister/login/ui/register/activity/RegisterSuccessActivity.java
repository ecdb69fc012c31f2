/*
 * Shows the screen reached under the registerSuccess route. Its one interactive view is a skip
 * label that jumps to the home route, and it supplies no presenter.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

@Route(path = "/register/registerSuccess")
public class RegisterSuccessActivity extends BaseActivity {

    private TextView tvSkip;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView() {
        // Bound here because setTvSkip, called from initData, attaches its listener to this view.
        tvSkip = findViewById(R.id.tv_skip);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    protected void initData() {
        setTvSkip();
    }

    /**
     * 跳过
     */
    private void setTvSkip() {
        tvSkip.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("","");
            // The tap routes to the home path through NikoyoRouter; this activity is not finished
            // here.
            NikoyoRouter.getInstance().jump("/home/main");//主页
        });
    }

    @Override
    public Context context() {
        return this;
    }
}
