/*
 * Shows an H5 page delivered as a zip archive. loadZip splits the zip URL into a base and a file
 * name, then reuses the zip cached under the app's cache root if that file exists. Otherwise it
 * downloads the zip with Retrofit and RxJava, writes it on a worker thread and hands it to
 * UnZipModule, which extracts it and loads its index.html into webView. The static helpers build
 * the fragment's arguments and can first push header entries into the WebView cookie store;
 * pageFinished then tells the page its position.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.callback.ZipDownListener;
import com.example.nkotl.elderlyservicetyzfchina.common.module.UnZipModule;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.webview.DownZipApiInterface;
import com.example.nkotl.elderlyservicetyzfchina.webview.basefragment.BaseWebviewFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @title: 这是一个加载压缩包的WebView
 */
public class ZipWebViewFragment extends BaseWebviewFragment {
    /**
     * File name part of the last zip URL passed to loadZip, e.g. "page.zip"; downloadZip appends
     * it to webBaseUrl.
     */
    private String webStringUrl;
    /**
     * Everything up to and including the last '/' of that URL; it also serves as the Retrofit base
     * URL, which must end in '/'.
     */
    private String webBaseUrl;

    /**
     * @param url 请求的地址
     * @param header 刷新cookie需要传递访问的头信息
     * @param isSyncCookie true 时同步cookie
     * @param position 位置，-1 表示无
     */
    public static ZipWebViewFragment newInstance(String url, HashMap<String, String> header, boolean isSyncCookie, int position) {
        ZipWebViewFragment fragment = new ZipWebViewFragment();
        fragment.setArguments(getBundle(url, header, position));
        // Cookies are written before the fragment is shown; syncCookie's result is ignored, and a
        // null header skips the sync.
        if (isSyncCookie && header != null) {
            syncCookie(url, header);
        }
        return fragment;
    }

    /**
     * 获取需要传递的参数
     *
     * @param url
     * @param header
     * @param position
     * @return
     */
    public static Bundle getBundle(String url, HashMap<String, String> header,
                                   int position) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("account_header", header);
        bundle.putInt("position", position);
        return bundle;
    }

    /**
     * webview同步cookie
     *
     * @param url
     * @param header
     */
    public static boolean syncCookie(String url, Map<String, String> header) {
        CookieManager cookieManager = CookieManager.getInstance();
        Iterator<String> iterator = header.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Each header entry becomes one "key=value" cookie for url.
            cookieManager.setCookie(url, key + "=" + header.get(key));
        }
        String cookie = cookieManager.getCookie(url);
        // True when the store holds any cookie for url afterwards, which can include cookies set
        // earlier, so an empty header can still yield true.
        return !TextUtils.isEmpty(cookie);

    }


    @Override
    protected void loadZip(String zipUrl) {
        //本地缓存路径
        String cacheRootPath = FileUtil.getCacheRootPath(getActivity());
        int zipIndex = zipUrl.lastIndexOf("/") + 1;
        String zipName = zipUrl.substring(zipIndex, zipUrl.lastIndexOf("."));//解压文件包名
        webBaseUrl = zipUrl.substring(0, zipIndex);//域名
        webStringUrl = zipUrl.substring(zipIndex, zipUrl.length());//路径

        String cachepath = cacheRootPath + "/" + zipName;
        FileUtil.cacheFileIsExist(cachepath);
        // With that name the zip is kept at <cacheRoot>/page/page.zip, the folder UnZipModule
        // reads it from.
        String filePath = cachepath + "/" + zipName;//解压文件路径
        File downFile = new File(filePath + ".zip");

        // Only the zip file's existence is checked, so any file at that path, complete or not,
        // skips the download.
        if (checkZipIsExist(downFile, filePath, cachepath, zipName)) return;

        downloadZip(downFile, cachepath, zipName);
    }

    /**
     * 下载
     */
    private void downloadZip(File downFile, String cachepath, String zipName) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(webBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        DownZipApiInterface downZipApiInterface = retrofit.create(DownZipApiInterface.class);
        downZipApiInterface.download(NetworkApi.serverUrl(webBaseUrl + webStringUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final ResponseBody responseBody) {
                        // onNext runs on the main thread because of observeOn, so the blocking
                        // stream copy is moved to its own thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtil.writeFile(responseBody.byteStream(), downFile, new ZipDownListener() {
                                    @Override
                                    public void onStartDownload(long contentLength) {
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // Extraction and the page load start only after the whole
                                        // body is written to downFile.
                                        new UnZipModule().checkReleaseIsExist(cachepath, zipName, webView);
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        // Removing the partial file keeps the next loadZip from
                                        // treating it as a cached zip, since only existence is
                                        // checked.
                                        downFile.delete();
                                        // Posted to the WebView's thread, since writeFile is
                                        // called on the writer thread started above.
                                        webView.post(() -> ToastUtil.show("页面加载失败"));
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors arrive on the main thread, so the toast is shown
                        // directly.
                        ToastUtil.show("页面加载失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检查是否存在
     *
     * @param downFile
     * @param unZipPath
     * @param cachepath
     * @param zipName
     * @return
     */
    private boolean checkZipIsExist(File downFile, String unZipPath, String cachepath, String zipName) {
        if (downFile.exists()) {
            UnZipModule unZipModule = new UnZipModule();
            // A cached zip still goes through UnZipModule, which extracts it only if its release
            // folder is missing.
            unZipModule.checkReleaseIsExist(cachepath, zipName, webView);
            return true;
        }
        return false;
    }

    /**
     * 页面加载完成后，将当前位置通知给H5
     */
    @Override
    public void pageFinished(String url) {
        super.pageFinished(url);
        if (position != -1) {
            // Positions are 0-based here and sent as 1-based codes: position 0 calls
            // responseAction('E01'), and position 11 gives 'E012'.
            String curPager = "javascript:responseAction('E0" + (position + 1) + "')";
            webView.loadUrl(curPager);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_common_webview;
    }


}
