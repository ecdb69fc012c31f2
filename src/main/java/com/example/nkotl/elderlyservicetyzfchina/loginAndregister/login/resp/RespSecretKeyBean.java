package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp;

/**
 * Reply of CheckVCodeForResetPWD: on "00", access_token is the key that the password reset sends.
 */
public class RespSecretKeyBean {

    private String response_code;
    /**
     * Read only after response_code is "00"; it stays null when the reply omits it.
     */
    private String access_token;

    public String getResponse_code() {
        return response_code;
    }

    public String getAccess_token() {
        return access_token;
    }
}
