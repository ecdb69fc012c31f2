/*
 * Gson maps the JSON fields msg and success onto these fields; a missing success reads as false.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NikoyoBaseResponse {

    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("success")
    @Expose
    public boolean success;
}
