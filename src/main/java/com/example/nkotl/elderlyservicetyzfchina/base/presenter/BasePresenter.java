package com.example.nkotl.elderlyservicetyzfchina.base.presenter;

import android.content.Context;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;

/**
 * Base presenter: builds its model on creation and holds the view between attach and detach.
 */
public abstract class BasePresenter<V extends IView> {

    protected V iView;

    /**
     * getModel runs from this constructor, before the subclass's own field initialisers, so a
     * model field given an initialiser would be overwritten after it.
     */
    public BasePresenter() {
        getModel();
    }

    public void attach(V view) {
        iView = view;
    }

    public void detach() {
        iView = null;
    }

    /**
     * Valid only between attach and detach, while iView is set.
     */
    public Context context() {
        return iView.context();
    }

    /**
     * Sets the subclass's own model field.
     */
    protected abstract void getModel();
}
