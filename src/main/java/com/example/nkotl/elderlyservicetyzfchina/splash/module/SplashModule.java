/*
 * Fetches the current bundle version from the server and passes the result to a
 * VersionCodeListener. setListener must be called before load, because both callbacks use the
 * listener without a null check. Every outcome ends in exactly one listener call.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash.module;

import com.example.nkotl.elderlyservicetyzfchina.common.callback.VersionCodeListener;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;
import com.example.nkotl.elderlyservicetyzfchina.splash.SplashApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.splash.bean.SplashBean;

public class SplashModule {
    private VersionCodeListener listener;

    public void setListener(VersionCodeListener listener) {
        this.listener = listener;
    }

    public void load() {
        NikoyoNetworkApi.getMobileService(SplashApiInterface.class)
                .getVersion()
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<SplashBean>() {
                    @Override
                    public void onNext(SplashBean splashBean) {
                        // A response that arrives with success set to false is handled like a
                        // network error, so the listener gets getVersionCodeFail rather than a
                        // version.
                        if (splashBean.success) {
                            listener.getVersionCodeSuccess(splashBean.getObj());
                        } else {
                            listener.getVersionCodeFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is printed and then reported as a plain failure, so the
                        // listener cannot tell a network error from a rejected response.
                        e.printStackTrace();
                        listener.getVersionCodeFail();
                    }
                }));
    }
}
