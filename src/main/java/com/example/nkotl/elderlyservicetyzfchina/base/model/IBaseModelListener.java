/*
 * A model uses these callbacks to pass loaded data or an error message to its listeners.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.model;

/**
 * 基础 Model 层的接口
 */
public interface IBaseModelListener<D> {

    void onLoadFinish(MvvmBaseModel model, D data);

    void onLoadFail(MvvmBaseModel model, String error);
}
