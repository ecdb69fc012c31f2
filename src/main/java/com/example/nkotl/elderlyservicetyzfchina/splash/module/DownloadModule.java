/*
 * Downloads the zip bundle through the network service and writes the response body to a given
 * file on a background thread, reporting the outcome to a ZipDownListener. load sends the request
 * with a BaseObserver built from this model, which routes the result to onSuccess or onFailure.
 * The target file and the listener are fixed at construction.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash.module;

import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmBaseModel;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.ZipDownListener;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.BaseObserver;
import com.example.nkotl.elderlyservicetyzfchina.splash.SplashApiInterface;

import java.io.File;

import okhttp3.ResponseBody;

public class DownloadModule extends MvvmBaseModel<ResponseBody> {
    private File downFile;
    private ZipDownListener downListener;

    public DownloadModule(File downFile, ZipDownListener downListener) {
        super(ResponseBody.class);
        this.downFile = downFile;
        this.downListener = downListener;
    }

    @Override
    public void refresh() {
    }

    @Override
    protected void load() {
        NikoyoNetworkApi.getMobileService(SplashApiInterface.class)
                .download()
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new BaseObserver<>(this, this)));
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        // The stream is copied on a separate thread, not inside this callback, and the listener
        // passed to FileUtil.writeFile gets the completion or failure of the write itself.
        new Thread(() -> FileUtil.writeFile(responseBody.byteStream(), downFile, downListener)).start();
    }

    @Override
    public void onFailure(Throwable e) {
        // Network errors reach the listener only as the exception's message text.
        downListener.onFail(e.getMessage());
    }
}
