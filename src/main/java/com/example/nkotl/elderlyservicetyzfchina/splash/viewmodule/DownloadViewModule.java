/*
 * Starts the download of the bundle for a given version and, once the file is written, hands off
 * to UnZipModule to unpack and open it. init must be the first call. It stores the cache path that
 * the completion callback needs later, creates the DownloadModule aimed at
 * FileUtil.getDownloadPath(cachepath, version), registers itself with it and starts loading.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash.viewmodule;

import com.example.nkotl.elderlyservicetyzfchina.base.customview.BaseCustomViewModel;
import com.example.nkotl.elderlyservicetyzfchina.base.viewmodel.MvvmBaseViewModel;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.ZipDownListener;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.splash.module.DownloadModule;
import com.example.nkotl.elderlyservicetyzfchina.splash.module.UnZipModule;

import java.io.File;

public class DownloadViewModule extends MvvmBaseViewModel<DownloadModule, BaseCustomViewModel> {
    private String cachepath;

    public DownloadViewModule init(String cachepath, String version) {
        this.cachepath = cachepath;
        File file = new File(FileUtil.getDownloadPath(cachepath, version));
        // downListener is a field initializer, so it already exists by the time init runs and can
        // be handed to the model here.
        model = new DownloadModule(file, downListener);
        model.register(this);
        model.getCachedDataAndLoad();
        return this;
    }

    private ZipDownListener downListener = new ZipDownListener() {
        @Override
        public void onCompleted() {
            // Unpacking reads zip_version from preferences rather than taking the version given to
            // init, so the two must agree.
            new UnZipModule().checkReleaseIsExist(cachepath);
        }

        @Override
        public void onFail(String message) {
            // Any download or write failure sends the user to the password login route. Progress
            // and start events are ignored.
            NikoyoRouter.getInstance().jump("/login/loginByPassword");
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onStartDownload(long fileSize) {

        }
    };
}
