/*
 * Models a page-layout response. It extends NikoyoBaseResponse and adds a baseUrl string, the
 * floorList of FloorBean floors (each carrying its own FloorDetailBean items) and a floatDialogs
 * list. There is no logic beyond accessors, so the lists come back exactly as they were set.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

import java.util.List;

public class PageDetailBean extends NikoyoBaseResponse {
    /**
     * baseUrl : http://203.0.113.25:8081/tyzf/
     * floorList : [{"floorId":66,"floorName":"无标题","floorReleaseSystem":"9","floorType":"0","background":"#ffffff","lineHeight":"5","lineColor":"#ffffff","imgWidth":"0","imgHeight":"0","flowList":0,"imgUrl":null,"showName":"0$20","rows":"3","cols":"4","floorStyle":"0","cardMarginLeft":"5","cardMarginRight":"5","cardCornerRadius":"10","cardElevation":"5","subtitle":"","showSubtitle":"1","floorNameColor":"","subtitleColor":"","showWay":"1","floorDetails":[]}]
     * floatDialogs : []
     */

    private String baseUrl;
    /**
     * Both lists start null and stay null unless set. The sample sends floatDialogs as [] and a
     * floor with empty floorDetails, so empty lists are normal too; check for null and emptiness
     * before iterating.
     */
    private List<FloorBean> floorList;
    private List<FloatDialogsBean> floatDialogs;

    /**
     * baseUrl comes from the server per response; nothing in the app reads it.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public List<FloorBean> getFloorList() {
        return floorList;
    }

    public void setFloorList(List<FloorBean> floorList) {
        this.floorList = floorList;
    }

    public List<FloatDialogsBean> getFloatDialogs() {
        return floatDialogs;
    }

    public void setFloatDialogs(List<FloatDialogsBean> floatDialogs) {
        this.floatDialogs = floatDialogs;
    }
}
