package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

/**
 * Answer of app/customerInfo_get.do and app/customerInfo_save.do: obj holds the service
 * recipient's record as JSON text.
 */
public class RespServiceInfoBean extends NikoyoBaseResponse {

    /**
     * This is JSON text, not a nested object, so it has to be parsed a second time.
     */
    private String obj;

    public String getObj() {
        return obj;
    }
}
