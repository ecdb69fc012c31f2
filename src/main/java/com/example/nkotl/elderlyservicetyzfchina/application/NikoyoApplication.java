package com.example.nkotl.elderlyservicetyzfchina.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.squareup.picasso.PicassoProvider;

/**
 * Starts what the app's code expects to be running: toasts, preferences, the network layer and
 * the router, and Picasso (whose provider no merged manifest starts here).
 */
public class NikoyoApplication extends Application {

    /**
     * Runs once per process before any activity starts, so everything set up here is ready when
     * the first screen opens.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        PreferencesUtil.init(this);
        NetworkApi.init(new NetworkRequestInfo(this));
        ARouter.init(this);
        // Picasso needs this context before any image is loaded.
        new PicassoProvider().attachInfo(this, null);
    }
}
