package com.example.nkotl.elderlyservicetyzfchina.network.observer;

import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmBaseModel;
import com.example.nkotl.elderlyservicetyzfchina.base.model.MvvmNetworkObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a call's result to the model's network observer and its subscription to the model.
 */
public class BaseObserver<T> implements Observer<T> {

    private final MvvmBaseModel model;
    private final MvvmNetworkObserver<T> mvvmNetworkObserver;

    public BaseObserver(MvvmBaseModel model, MvvmNetworkObserver<T> mvvmNetworkObserver) {
        this.model = model;
        this.mvvmNetworkObserver = mvvmNetworkObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With a null model the subscription is not tracked, so the model can never dispose of it.
        if (model != null) {
            model.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        // mvvmNetworkObserver must be non-null; every result and failure goes to it.
        mvvmNetworkObserver.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        mvvmNetworkObserver.onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
