/*
 * Serves as an RxJava error-resume function that replaces any upstream error with an Observable
 * emitting the exception ExceptionHandle.handleException builds from it.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}
