/*
 * Shows the appointment-success screen; tapping its single layout opens the home route and closes
 * this screen.
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceperson;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.ServicePersonListViewModel;

/**
 * 预约成功
 */
public class AppointSuccessActivity extends BaseActivity<ServicePersonListViewModel> implements View.OnClickListener {

    private RelativeLayout ry_goto_main;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_appoint_success;
    }

    @Override
    protected void initData() {

    }

    /**
     * No presenter is created for this screen.
     */
    @Override
    protected ServicePersonListViewModel getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The listener is registered here in initView; onClick then dispatches on the view id.
        ry_goto_main = findViewById(R.id.ry_goto_main);
        ry_goto_main.setOnClickListener(this);
    }

    @Override
    public Context context() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ry_goto_main:
                // The router is called before finish(), so this screen is left off the back stack
                // once home opens.
                NikoyoRouter.getInstance().jump("/home/main");
                finish();
                break;
            default:
                break;
        }
    }
}
