package com.example.nkotl.elderlyservicetyzfchina.splash.bean;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

/**
 * Answer of release/getNewNum: obj holds the config zip's version.
 */
public class SplashBean extends NikoyoBaseResponse {

    private String obj;

    public String getObj() {
        return obj;
    }
}
