package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.resp;

/**
 * Reply of RegisterUser: "00" registered (with a code), "08" the user exists.
 */
public class RespRegisterSetPwdBean {

    private String response_code;
    /**
     * Read only after "00"; Gson leaves it null when the reply omits it.
     */
    private String code;

    public String getResponse_code() {
        return response_code;
    }

    public String getCode() {
        return code;
    }
}
