package com.example.nkotl.elderlyservicetyzfchina.common.util;

import com.example.nkotl.elderlyservicetyzfchina.common.callback.ReadFileListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads a text file on an io thread and hands its content to the listener on the main thread.
 */
public class ReadFileUtil {

    public static void readFile(String path, ReadFileListener listener) {
        // Any read error reaches readFailed, and so does a null result, since RxJava allows no
        // null items.
        Observable.fromCallable(() -> FileUtil.readFile(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::readCompleted, throwable -> listener.readFailed());
    }
}
