package com.example.nkotl.elderlyservicetyzfchina.base.model;

/**
 *
 * 实现 BaseModel 具体的 数据层 逻辑
 */
public interface MvvmNetworkObserver<F> {

    void onSuccess(F data);

    void onFailure(Throwable e);

}
