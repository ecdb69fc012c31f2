package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp;

/**
 * Reply of the auth host's logins (APP/SSO/Login, noteLogin, ThirdPartyAuth): response_code, the
 * access_token of the homecare app and the one-time code that the next login step redeems.
 */
public class RespThirdPartyLoginBean {

    private String response_code;
    private String access_token;
    private String code;

    public String getResponse_code() {
        return response_code;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // access_token is left out, so logging this reply does not print the token.
        return "RespThirdPartyLoginBean{response_code='" + response_code + "', code='" + code + "'}";
    }
}
