package com.example.nkotl.elderlyservicetyzfchina.common.resp;

/**
 * Answer of an upload (api/uploadFile, api/commentUploadFile) and of api/createComment: data is
 * the stored name of the uploaded file.
 */
public class RespUpLoadFileBean {

    /**
     * Null when the answer holds no data.
     */
    private String data;

    public String getData() {
        return data;
    }
}
