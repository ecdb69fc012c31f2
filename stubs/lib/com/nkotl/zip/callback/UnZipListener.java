/*
 * Stand-in for the maker's own zip library (com.nkotl.zip), which is not served: only the
 * listener interface that the app's unzip code reports to.
 */
package com.nkotl.zip.callback;

public interface UnZipListener {
    void onUnZipCompletedListener();

    void onUnZipFailedListener();
}
