/*
 * Download callback reporting the total size in bytes, percent progress, then completion or a
 * failure message.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.callback;

public interface ZipDownListener {
    /**
     * 文件大小，单位：B
     */
    void onStartDownload(long maxSize);

    /**
     * 单位：%
     */
    void onProgress(int progress);

    void onCompleted();

    void onFail(String errorMsg);
}
