/*
 * Screen for entering contact details during supplementary sign-up. It inflates
 * activity_supplement, not a contact-specific layout, and gets a new SupplementContactViewModel.
 * Its data and view hooks are empty.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.contact;

import android.content.Context;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;

public class SupplementContactActivity extends BaseActivity<SupplementContactViewModel> {


    /**
     * Each call builds a fresh view model instead of reusing one.
     */
    @Override
    protected SupplementContactViewModel getPresenter() {
        return new SupplementContactViewModel();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_supplement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
