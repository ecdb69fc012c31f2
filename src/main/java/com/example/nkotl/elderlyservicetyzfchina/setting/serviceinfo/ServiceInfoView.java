/*
 * Lists the callbacks ServiceInfoPresenter calls on its screen: upload success, load success and
 * one shared error path.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;
import com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean.RespServiceInfoBean;

public interface ServiceInfoView extends IView {
    void serviceInfoSuccess(RespServiceInfoBean serviceInfoBean);
    void getServiceInfoSuccess(RespServiceInfoBean serviceInfoBean);

    void error(Throwable throwable);
}
