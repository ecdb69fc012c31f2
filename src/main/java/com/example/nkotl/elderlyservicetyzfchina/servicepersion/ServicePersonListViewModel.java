/*
 * Presenter for the service person list: getModel gives it an empty ServicePersonListModel, and
 * toNext asks NikoyoRouter to jump to the route "/setting/set".
 */
package com.example.nkotl.elderlyservicetyzfchina.servicepersion;

import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

public class ServicePersonListViewModel extends BasePresenter {

    private ServicePersonListModel model;

    @Override
    protected void getModel() {
        model = new ServicePersonListModel();
    }

    public void toNext() {
        NikoyoRouter.getInstance().jump("/setting/set");
    }
}
