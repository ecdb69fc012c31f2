/*
 * Reports an async result as one success value or a failure.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.callBack;

/**
 * 回调
 */
public interface ICallBack {
    void success (Object data);
    void error (Throwable throwable);
}
