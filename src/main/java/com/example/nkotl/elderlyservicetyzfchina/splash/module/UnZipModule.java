/*
 * Makes sure the downloaded bundle for the stored version is unpacked, then opens the home screen
 * with the contents of its release/nav.json. checkReleaseIsExist is the entry point. When the
 * release folder is missing, it unzips on a background thread and reads the file afterwards;
 * otherwise it reads at once. If the unzip fails, it routes to password login. If nav.json is
 * empty or unreadable, it shows a toast and does not navigate.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash.module;

import android.os.Bundle;
import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.ReadFileListener;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ReadFileUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Zip4jUtil;
import com.nkotl.zip.callback.UnZipListener;

import java.io.File;

public class UnZipModule {
    public void checkReleaseIsExist(String cachepath) {
        // The version comes from the zip_version preference, which SplashViewModel saves before
        // starting a download, so this path matches the folder the archive for that version
        // unpacks into.
        String version = PreferencesUtil.getString("zip_version");
        final File unZipFile = new File(FileUtil.getUnZipFilePath(cachepath, version) + "/release");
        if (!unZipFile.exists()) {
            unzipFile(cachepath, new UnZipListener() {
                @Override
                public void onUnZipCompletedListener() {
                    // After the unzip reports completion, this loop logs on each pass until the
                    // release folder is visible on disk, and only then reads from it.
                    while (!unZipFile.exists()) {
                        Log.e("main", "正在解压缩");
                    }
                    getJsonData(FileUtil.getUnZipFilePath(cachepath, version) + "/release");
                }

                @Override
                public void onUnZipFailedListener() {
                    NikoyoRouter.getInstance().jump("/login/loginByPassword");
                }
            });
        } else {
            getJsonData(FileUtil.getUnZipFilePath(cachepath, version) + "/release");
        }
    }

    /**
     * 获取release文件夹的json数据
     */
    private void getJsonData(String path) {
        String jsonPath = path + "/nav.json";
        Log.e("存储路径dddd", jsonPath);
        ReadFileUtil.readFile(jsonPath, new ReadFileListener() {

            @Override
            public void readCompleted(String nav) {
                // Only a non-empty nav string is passed on, in a Bundle under the key nav, to the
                // home route. An empty file gets the same toast as a failed read.
                if (!TextUtil.isEmpty(nav)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nav", nav);
                    NikoyoRouter.getInstance().jump("/home/main", bundle);
                } else {
                    ToastUtil.show("配置文件出错");
                }
            }

            @Override
            public void readFailed() {
                ToastUtil.show("配置文件出错");
            }
        });
    }

    /**
     * 解压文件
     */
    private void unzipFile(String cachepath, UnZipListener listener) {
        // Unzipping runs off the calling thread, so the listener callbacks fire on this worker
        // thread. The archive path and the target folder are rebuilt from zip_version, read again
        // here.
        new Thread(() -> {
            String version = PreferencesUtil.getString("zip_version");
            Zip4jUtil.unzip(new File(FileUtil.getDownloadPath(cachepath, version)), FileUtil.getUnZipFilePath(cachepath, version), "", listener);
        }).start();
    }
}
