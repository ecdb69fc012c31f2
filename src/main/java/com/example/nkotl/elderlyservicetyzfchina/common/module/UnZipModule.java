/*
 * Makes sure a zip under cachepath is extracted into cachepath/release and then points a WebView
 * at its index.html. When the release folder already exists the page loads at once. Otherwise
 * unzipFile extracts on a new thread, the listener reports back through an RxJava Observable, and
 * loadHtml runs on the main thread via observeOn. A failed extraction shows a toast instead.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.module;

import android.util.Log;
import android.webkit.WebView;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Zip4jUtil;
import com.nkotl.zip.callback.UnZipListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 承接解压包、以及其提供的回调，加载html，
 */
public class UnZipModule {
    public void checkReleaseIsExist(final String cachepath, final String zipName, final WebView webView) {
        final File unZipFile = new File(cachepath + "/release");

        // Only the folder's existence is tested, so a release folder from an earlier run is reused
        // as is.
        if (!unZipFile.exists()) {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> emitter) throws Exception {

                    unzipFile(cachepath, zipName, new UnZipListener() {
                        @Override
                        public void onUnZipCompletedListener() {
                            // Spins without sleeping until the release folder exists, logging on
                            // every pass, on the listener's thread.
                            while (true) {
                                if (unZipFile.exists()) break;
                                Log.e("main", "正在解压缩");
                            }
                            // The value is only a signal; onNext ignores it and loads the page.
                            emitter.onNext("");
                        }

                        @Override
                        public void onUnZipFailedListener() {
                            emitter.onError(new Exception("unzip failed"));
                        }
                    });
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String value) {
                            loadHtml(webView, cachepath, zipName);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show("页面加载失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            loadHtml(webView, cachepath, zipName);
        }
    }

    /**
     * 加载html界面
     */
    private void loadHtml(WebView webView, String cachepath, String zipName) {
        // cachepath "/c/page" and zipName "page" give "file:/c/page/release/page/index.html", so
        // the archive must hold a top folder named like the zip.
        webView.loadUrl("file:" + cachepath +
                "/release/" + zipName + "/index.html");
    }

    /**
     * 解压文件
     *
     * @param cachepath 路径
     * @param zipName   zip包名
     */
    private void unzipFile(final String cachepath, final String zipName, UnZipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads <cachepath>/<zipName>.zip, the file ZipWebViewFragment downloads, and
                // extracts it into the release folder.
                Zip4jUtil.unzip(new File(cachepath + "/" + zipName + ".zip"), cachepath + "/release", "", listener);
            }
        }).start();
    }


}
