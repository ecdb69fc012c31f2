/*
 * Callback for a version-code lookup: success receives the code as a string, and failure carries
 * no detail.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.callback;

public interface VersionCodeListener {

    /**
     * success
     *
     */
    public void getVersionCodeSuccess(String versionCode);

    /**
     * fail
     *
     */
    public void getVersionCodeFail();
}
