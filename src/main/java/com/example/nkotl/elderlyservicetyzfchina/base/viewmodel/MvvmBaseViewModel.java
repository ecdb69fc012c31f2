package com.example.nkotl.elderlyservicetyzfchina.base.viewmodel;

import com.example.nkotl.elderlyservicetyzfchina.base.model.IBaseModelListener;
import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmBaseModel;

/**
 * View model that owns a model and listens to its results; subclasses set model and register.
 */
public class MvvmBaseViewModel<M extends MvvmBaseModel, D> implements IBaseModelListener<D> {

    /**
     * Set by the subclass; this class never assigns it.
     */
    protected M model;

    /**
     * Both callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onLoadFinish(MvvmBaseModel model, D data) {
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String error) {
    }
}
