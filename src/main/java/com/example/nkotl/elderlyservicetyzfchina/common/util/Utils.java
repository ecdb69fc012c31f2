package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class Utils {

    /**
     * Made once for the main looper, usable from any thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task now when called on the main thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A posted task runs later, after the main thread finishes its current work.
            MAIN.post(runnable);
        }
    }
}
