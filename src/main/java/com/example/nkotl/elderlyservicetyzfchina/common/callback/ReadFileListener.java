/*
 * Callback for file parsing: readCompleted delivers a version string and readFailed reports that
 * parsing failed.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.callback;

public interface ReadFileListener {

    /**
     * 解析完成
     *
     */
    public void readCompleted(String version);

    /**
     * 解析失败
     *
     */
    public void readFailed();
}
