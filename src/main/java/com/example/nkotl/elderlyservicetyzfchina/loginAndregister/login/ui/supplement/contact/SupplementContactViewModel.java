package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.contact;

import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

public class SupplementContactViewModel extends BasePresenter {

    private SupplementContactModel model;

    @Override
    protected void getModel() {
        // Gives a fresh model on every call.
        this.model = new SupplementContactModel();
    }

    /**
     * Leaves the supplement flow for the main screen with no data passed.
     */
    public void skipToHome() {
        // The path must equal MainActivity's @Route, "/home/main".
        NikoyoRouter.getInstance().jump("/home/main");
    }

}
