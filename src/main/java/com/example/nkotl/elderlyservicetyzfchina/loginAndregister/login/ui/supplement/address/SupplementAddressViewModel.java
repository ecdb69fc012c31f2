/*
 * Presenter for the address screen. It holds an empty SupplementAddressModel and provides
 * navigation to the home route.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address;

import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

public class SupplementAddressViewModel extends BasePresenter {

    private SupplementAddressModel model;

    @Override
    protected void getModel() {
        this.model = new SupplementAddressModel();
    }

    /**
     * Jumps to "/home/main" without passing a Bundle.
     */
    public void skipToHome() {
        NikoyoRouter.getInstance().jump("/home/main");
    }

}
