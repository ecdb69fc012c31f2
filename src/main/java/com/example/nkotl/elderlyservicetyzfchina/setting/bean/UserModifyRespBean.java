package com.example.nkotl.elderlyservicetyzfchina.setting.bean;

import java.io.Serializable;

/**
 * Reply of the head-image upload: response_code "00" with data, the new image's name, or "01".
 */
public class UserModifyRespBean implements Serializable {

    private String response_code;
    /**
     * The new image name; it stays null when the reply has no data field.
     */
    private String data;

    public String getResponse_code() {
        return response_code;
    }

    public String getData() {
        return data;
    }
}
