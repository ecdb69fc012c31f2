/*
 * Response bean that adds a name, an equip_number and a list of ReqServiceInfoBean entries to the
 * fields of NikoyoBaseResponse, with plain getters and setters for each.
 */
package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

import java.util.List;

public class RespGetServiceInfoBean extends NikoyoBaseResponse {

    private String name;

    private String equip_number;
    private List<ReqServiceInfoBean>ReqServiceInfoBeanList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEquip_number() {
        return equip_number;
    }

    public void setEquip_number(String equip_number) {
        this.equip_number = equip_number;
    }


    public List<ReqServiceInfoBean> getReqServiceInfoBeanList() {
        return ReqServiceInfoBeanList;
    }

    public void setReqServiceInfoBeanList(List<ReqServiceInfoBean> reqServiceInfoBeanList) {
        ReqServiceInfoBeanList = reqServiceInfoBeanList;
    }

    @Override
    public String toString() {
        // toString labels itself ServiceInfoObject rather than with the class name, and prints the
        // list through the list's own toString, so a null list shows as null.
        return "ServiceInfoObject{" +
                "name='" + name + '\'' +
                ", equip_number='" + equip_number + '\'' +
                ", ReqServiceInfoBeanList=" + ReqServiceInfoBeanList +
                '}';
    }
}
