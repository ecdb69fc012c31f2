/*
 * Screen for entering the address during supplementary sign-up. It inflates
 * activity_supplement_address and gets its logic from a new SupplementAddressViewModel. Its
 * initData and initView hooks do nothing yet.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address;

import android.content.Context;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;

public class SupplementAddressActivity extends BaseActivity<SupplementAddressViewModel> {

    /**
     * Each call builds a fresh view model instead of reusing one.
     */
    @Override
    protected SupplementAddressViewModel getPresenter() {
        return new SupplementAddressViewModel();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_supplement_address;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
