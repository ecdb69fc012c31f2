/*
 * View callbacks the settings presenter calls: user info loaded, any failure as a Throwable, and
 * QQ binding success.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.set;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.RespUserBean;

public interface SettingIVew extends IView {

    void respUserInfoSuccess(RespUserBean respUserBean);
    void error(Throwable throwable);
    void qqBindingSuccess();
}
