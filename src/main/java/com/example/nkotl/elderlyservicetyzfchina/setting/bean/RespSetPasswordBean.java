package com.example.nkotl.elderlyservicetyzfchina.setting.bean;

/**
 * Reply of the settings' account calls (QQ binding, name and password changes): response_code
 * "00" is success.
 */
public class RespSetPasswordBean {

    /**
     * Callers treat only the exact text "00" as success; every other code counts as failure.
     */
    private String response_code;

    public String getResponse_code() {
        return response_code;
    }
}
