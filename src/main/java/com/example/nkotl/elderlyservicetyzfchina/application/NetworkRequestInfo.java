/*
 * Supplies fixed app settings to the network layer: debug mode off, version name "2.0.0", version
 * code "6", and the Application passed in at construction.
 */
package com.example.nkotl.elderlyservicetyzfchina.application;

import android.app.Application;

import com.example.nkotl.elderlyservicetyzfchina.network.base.INetworkRequiredInfo;

public class NetworkRequestInfo implements INetworkRequiredInfo {

    private Application mApplication;

    public NetworkRequestInfo(Application mApplication) {
        this.mApplication = mApplication;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getAppVersionName() {
        return "2.0.0";
    }

    @Override
    public String getAppVersionCode() {
        // The code is returned as the text "6" because the interface asks for a String.
        return String.valueOf(6);
    }

    @Override
    public Application getApplicationContext() {
        return mApplication;
    }

}
