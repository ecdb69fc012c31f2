/*
 * Sends the two settings network requests and hands each outcome to an ICallBack. Each call builds
 * a service through NikoyoNetworkApi, attaches a token read from PreferencesUtil, applies the
 * shared schedulers and wraps the result in an OtherObserver that forwards onNext and onError to
 * the callback. The channel, openid and unionid fields are stored state for the binding request,
 * so their setters must run before reqBindingQQ.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.set;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.api.Api;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.RespUserBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;
import com.example.nkotl.elderlyservicetyzfchina.setting.api.SettingApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.RespSetPasswordBean;

public class SettingModel {

    /**
     * These three values are read only by reqBindingQQ and keep their values until overwritten, so
     * a second binding reuses the previous ones unless the setters run again.
     */
    private String channel;

    private String openid ;

    private String unionid ;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
    public void reqGetUserInfoData(final ICallBack callBack){
        // Every response, whatever its response code, goes to callBack.success, so the caller must
        // check the code itself; only errors raised to onError reach callBack.error.
        NikoyoNetworkApi.getSkyThirdPartyService(Api.class).getUserInfo(
                "homecare_app",PreferencesUtil.getString("access_token")
                )
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(
                        new OtherObserver<RespUserBean>(){

                            @Override
                            public void onNext(RespUserBean respUserBean) {
                                callBack.success(respUserBean);

                            }

                            @Override
                            public void onError(Throwable e) {
                                callBack.error(e);
                            }
                        }));
    }
    /**
     * 绑定QQ
     * @param callBack
     */
    public void reqBindingQQ(final ICallBack callBack){
        // This request sends the stored shopping_token, while reqGetUserInfoData sends
        // access_token.
        NikoyoNetworkApi.getSkyThirdPartyService(SettingApiInterface.class)
                .bindingQQ("homecare_app",PreferencesUtil.getString("shopping_token"),channel,openid,unionid)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(
                        new OtherObserver<RespSetPasswordBean>(){

                            @Override
                            public void onNext(RespSetPasswordBean respSetPasswordBean) {
                                // Unlike reqGetUserInfoData, the code is checked here: "00" counts
                                // as bound, and any other code becomes an error with a fixed
                                // message, so callers never see the failing response.
                                if (respSetPasswordBean.getResponse_code().equals("00")){
                                    callBack.success(respSetPasswordBean);
                                }else {
                                    callBack.error(new Throwable("绑定失败"));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                callBack.error(e);
                            }
                        }));
    }

}
