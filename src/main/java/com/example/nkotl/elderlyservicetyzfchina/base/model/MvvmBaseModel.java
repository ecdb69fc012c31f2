/*
 * Base data model: a subclass implements load and refresh, fetches data, and calls loadSuccess or
 * loadFail, which pass the result to every registered listener that is still alive. Listeners are
 * held only by weak references, so the model never keeps them alive, and the caller must keep its
 * own strong reference. Registering, unregistering and notifying all lock on the model instance.
 * RxJava subscriptions added through addDisposable are collected so that cancel can dispose them
 * together.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class MvvmBaseModel<D> implements MvvmNetworkObserver<D> {

    /**
     * Created only when the first subscription is added, so it stays null until then.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Starting values for subclasses: isRefresh is true and pageNumber is 0; this class never
     * reads them.
     */
    protected boolean isRefresh = true;
    protected int pageNumber = 0;

    /**
     * The garbage collector puts a weak reference here once its listener has been collected, and
     * register uses the queue to remove such entries.
     */
    protected ReferenceQueue<IBaseModelListener> mReferenceQueue = new ReferenceQueue<>();
    protected ConcurrentLinkedQueue<WeakReference<IBaseModelListener>> mWeakListenerArrayList =
            new ConcurrentLinkedQueue<>();

    public MvvmBaseModel(Class<D> clazz) {
    }

    public void register(IBaseModelListener listener) {
        if (listener == null)
            return;
        synchronized (this) {
            Reference<? extends IBaseModelListener> ref;
            // First, entries whose listeners have already been collected are removed, so the list
            // does not grow with dead references.
            while ((ref = mReferenceQueue.poll()) != null) {
                mWeakListenerArrayList.remove(ref);
            }

            for (WeakReference<IBaseModelListener> weakReference : mWeakListenerArrayList) {
                // Listeners are compared by identity, so registering the same object twice keeps
                // only one entry.
                if (weakReference.get() == listener)
                    return;
            }

            // The queue is linked to the new reference so this entry can be removed later once the
            // listener is collected.
            WeakReference<IBaseModelListener> weakReference = new WeakReference<>(listener,
                    mReferenceQueue);
            mWeakListenerArrayList.add(weakReference);
        }
    }

    public void unRegister(IBaseModelListener listener) {
        if (listener == null)
            return;
        synchronized (this) {
            // Only the first entry that matches the listener is removed; a listener that is not in
            // the list is ignored.
            for (WeakReference<IBaseModelListener> weakReference : mWeakListenerArrayList) {
                if (listener == weakReference.get()) {
                    mWeakListenerArrayList.remove(weakReference);
                    break;
                }
            }
        }
    }

    public void cancel() {
        // Disposes every subscription added so far; it does nothing if none was ever added.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * 获取缓存后进行更新
     */
    public void getCachedDataAndLoad() {
        // Starts a load straight away through the subclass's load method.
        load();
    }

    /**
     * 网络请求 和 数据处理，这块需要 在 model 中进行实现，相当于在 vm 层之外的
     * 模拟 viewModel 对 网络请求和数据的业务逻辑的真正实现
     */
    protected abstract void load();


    protected void loadSuccess(D data, boolean isCached) {
        synchronized (this) {
            for (WeakReference<IBaseModelListener> weakReference : mWeakListenerArrayList) {
                // get is read twice, and the referent may be cleared between the two reads, so the
                // null check on the second read is still needed; instanceof is also false for
                // null.
                if (weakReference.get() instanceof IBaseModelListener) {
                    IBaseModelListener l = weakReference.get();
                    if (l != null) {
                        // The model passes itself in, so a listener that registers with more than
                        // one model can tell which one finished.
                        l.onLoadFinish(this, data);
                    }
                }
            }
        }
    }

    protected void loadFail(String error) {
        synchronized (this) {
            // Uses the same weak-reference walk as loadSuccess, passing the error message to each
            // live listener.
            for (WeakReference<IBaseModelListener> weakReference : mWeakListenerArrayList) {
                if (weakReference.get() instanceof IBaseModelListener) {
                    IBaseModelListener l = weakReference.get();
                    if (l != null) {
                        l.onLoadFail(this, error);
                    }
                }
            }
        }
    }

    protected boolean isNeedToUpdate() {
        // Always reports that an update is needed; a subclass can override this.
        return true;
    }


    public abstract void refresh();
}
