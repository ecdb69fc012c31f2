package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.resp;

/**
 * Reply of the registration's SMS-code and phone-check calls: "00" ok, "07" wrong code, "08" the
 * user exists.
 */
public class RespRegisterMsgCodeBean {

    /**
     * Compare as strings, so "07" and "08" keep their leading zero.
     */
    private String response_code;

    public String getResponse_code() {
        return response_code;
    }
}
