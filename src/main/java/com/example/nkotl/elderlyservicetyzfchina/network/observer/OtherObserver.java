/*
 * Adapts the RxJava Observer so subclasses implement only onNext and onError. onSubscribe and
 * onComplete do nothing, so the Disposable is not kept and completion is ignored.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class OtherObserver<T> implements Observer<T> {

    /**
     * 网络错误
     *
     * @param e 错误
     */
    @Override
    public abstract void onError(Throwable e);

    /**
     * 正常结束
     */
    @Override
    public  void onComplete() {

    }

    @Override
    public abstract void onNext(T t);

    /**
     * 网络连接
     *
     * @param d 订阅
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
