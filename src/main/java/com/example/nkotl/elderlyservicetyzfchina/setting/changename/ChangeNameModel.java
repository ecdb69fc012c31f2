package com.example.nkotl.elderlyservicetyzfchina.setting.changename;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;
import com.example.nkotl.elderlyservicetyzfchina.setting.api.SettingApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.RespSetPasswordBean;

/**
 * Sends the new nickname with the access_token preference; "00" is success, "02" an expired token.
 */
public class ChangeNameModel {

    /**
     * The token is read at each call, so a newer login applies right away.
     */
    public void reqChangeName(String userName, final ICallBack callBack) {
        NikoyoNetworkApi.getSkyThirdPartyService(SettingApiInterface.class)
                .changeName("homecare_app", PreferencesUtil.getString("access_token"), userName)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespSetPasswordBean>() {
                    @Override
                    public void onNext(RespSetPasswordBean bean) {
                        if ("00".equals(bean.getResponse_code())) {
                            callBack.success(bean);
                        } else if ("02".equals(bean.getResponse_code())) {
                            callBack.error(new Throwable("登录已失效，请重新登录"));
                        } else {
                            callBack.error(new Throwable("修改失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass through unchanged, so the page shows their own
                        // message.
                        callBack.error(e);
                    }
                }));
    }
}
