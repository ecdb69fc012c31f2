package com.example.nkotl.elderlyservicetyzfchina.network.errorhandler;

/**
 * Hands on a network failure to the observers; its message is what the screens show.
 */
public class ExceptionHandle {

    public static Throwable handleException(Throwable e) {
        // Returns e as is: observers get the original throwable and its message.
        return e;
    }
}
