package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

/**
 * Reply of the www host's app/login.do: success and msg, obj.token (kept as zf_token) and
 * token_success, which the QQ and WeChat login read.
 */
public class RespSkyTraditionalLoginBean extends NikoyoBaseResponse {

    /**
     * Null when the reply carries no obj; check it before getToken.
     */
    private ObjBean obj;
    /**
     * false when the reply omits the key, as Gson leaves the primitive default.
     */
    private boolean token_success;

    public ObjBean getObj() {
        return obj;
    }

    public boolean isToken_success() {
        return token_success;
    }

    public static class ObjBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
