package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The pay endpoint's data for WeChat Pay: the fields of a PayReq (WeChat names the package field
 * "package").
 */
public class RespWeChatPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the field takes another name and maps back to it.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    /**
     * Kept as text, as the reply gives it.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
