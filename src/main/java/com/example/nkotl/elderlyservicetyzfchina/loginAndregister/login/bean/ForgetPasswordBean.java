package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.bean;

/**
 * Reply of the auth host's SMS-code and password-reset calls: response_code "00" is success.
 */
public class ForgetPasswordBean {

    /**
     * Compared as a string; null when the reply has no such key.
     */
    private String response_code;

    public String getResponse_code() {
        return response_code;
    }
}
