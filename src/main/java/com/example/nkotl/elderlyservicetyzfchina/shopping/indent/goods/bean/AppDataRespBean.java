package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.bean;

/**
 * The pay endpoint's answer for Alipay: success (1 when the order can be paid) and data, the order
 * info string handed to the Alipay SDK.
 */
public class AppDataRespBean {
    /**
     * This is 0 when the field is absent.
     */
    private int success;
    private String data;

    public int getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
