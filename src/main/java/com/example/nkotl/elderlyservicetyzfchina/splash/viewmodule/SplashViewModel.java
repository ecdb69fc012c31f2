/*
 * Decides at startup whether the offline bundle must be downloaded, by comparing the server's
 * version with the one last saved under zip_version. getModel creates the SplashModule.
 * setCachepath must then come before loadZipVersion, because it also attaches the version listener
 * to that model. A matching version reuses the local zip if its file exists. A new version is
 * saved to preferences first and then downloaded.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash.viewmodule;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.VersionCodeListener;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.splash.module.SplashModule;
import com.example.nkotl.elderlyservicetyzfchina.splash.module.UnZipModule;

import java.io.File;

public class SplashViewModel extends BasePresenter {
    private SplashModule model;
    private String cachepath;
    private VersionCodeListener listener = new VersionCodeListener() {
        @Override
        public void getVersionCodeSuccess(String version) {
            // If the server returns the same string as the stored zip_version, the local files are
            // reused. Any other value is saved first, so UnZipModule, which reads zip_version
            // itself, later builds paths for the new version.
            if (version.equals(PreferencesUtil.getString("zip_version"))) {
                checkZipFileIsExist(version);
            } else {
                PreferencesUtil.put("zip_version", version);
                DownloadViewModule viewModule = new DownloadViewModule();
                viewModule.init(cachepath, version);
            }
        }

        @Override
        public void getVersionCodeFail() {
            // If the version cannot be fetched, the bundle is skipped and the user goes to
            // password login.
            NikoyoRouter.getInstance().jump("/login/loginByPassword");
        }
    };

    public void setCachepath(String cachepath) {
        this.cachepath = cachepath;
        model.setListener(listener);
    }

    @Override
    protected void getModel() {
        model = new SplashModule();
    }

    public void loadZipVersion() {
        model.load();
    }

    private void checkZipFileIsExist(String version) {
        File file = new File(FileUtil.getDownloadPath(cachepath, version));
        // This checks only that the downloaded zip exists. Whether it is already unpacked is
        // decided by UnZipModule.
        if (file.exists()) {
            UnZipModule module = new UnZipModule();
            module.checkReleaseIsExist(cachepath);
        } else {
            DownloadViewModule viewModule = new DownloadViewModule();
            viewModule.init(cachepath, version);
        }
    }
}
