/*
 * Describes the user-info response that Api.getUserInfo returns, using one class for two roles.
 * The outer object reads response_code and the nested data object, and that nested object, also a
 * RespUserBean, holds the user fields. For the sample payload, the outer object's user fields
 * therefore stay at their defaults, and the inner one's response_code and data stay null. The
 * sample's message_zh and message_en have no field in this class.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

/**
 * 用户信息 数据模型
 */
public class RespUserBean extends NikoyoBaseResponse {
    /**
     * response_code : 2000
     * data : {"user_id":"1000002","tel_secret":"<tel_secret>","state":"0","wechat_bind_state":false,"qq_bind_state":false,"telNum_state":false,"nickname":"","headimgurl":"","vip":"0","vip_no":null,"login_way":null,"telnum":""}
     * message_zh : 成功响应200
     * message_en : Success responses 200
     */

    private String response_code;
    /**
     * The user fields arrive inside the nested "data" object, which is parsed as a bean of this
     * type; read them from getData().
     */
    private RespUserBean data;
    /**
     * user_id : 1000002
     * tel_secret : <tel_secret>
     * state : 0
     * wechat_bind_state : false
     * qq_bind_state : false
     * telNum_state : false
     * nickname :
     * headimgurl :
     * vip : 0
     * vip_no : null
     * login_way : null
     * telnum :
     */

    private String user_id;
    /**
     * tel_secret is kept as an opaque string; nothing here reads or alters it.
     */
    private String tel_secret;
    private String state;
    /**
     * The three bind flags are primitive booleans, so a missing key reads as false, the same as an
     * explicit false.
     */
    private boolean wechat_bind_state;
    private boolean qq_bind_state;
    private boolean telNum_state;
    private String nickname;
    private String headimgurl;
    /**
     * vip is a code string, "0" in the sample; compare it with equals.
     */
    private String vip;
    /**
     * vip_no and login_way are typed Object because the sample sends null; check the runtime type
     * of any non-null value before casting it.
     */
    private Object vip_no;
    private Object login_way;
    private String telnum;

    /**
     * response_code is text, "2000" in the sample, so compare it with equals, not ==.
     */
    public String getResponse_code() {
        return response_code;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public RespUserBean getData() {
        return data;
    }

    public void setData(RespUserBean data) {
        this.data = data;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTel_secret() {
        return tel_secret;
    }

    public void setTel_secret(String tel_secret) {
        this.tel_secret = tel_secret;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isWechat_bind_state() {
        return wechat_bind_state;
    }

    public void setWechat_bind_state(boolean wechat_bind_state) {
        this.wechat_bind_state = wechat_bind_state;
    }

    public boolean isQq_bind_state() {
        return qq_bind_state;
    }

    public void setQq_bind_state(boolean qq_bind_state) {
        this.qq_bind_state = qq_bind_state;
    }

    public boolean isTelNum_state() {
        return telNum_state;
    }

    public void setTelNum_state(boolean telNum_state) {
        this.telNum_state = telNum_state;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public Object getVip_no() {
        return vip_no;
    }

    public void setVip_no(Object vip_no) {
        this.vip_no = vip_no;
    }

    public Object getLogin_way() {
        return login_way;
    }

    public void setLogin_way(Object login_way) {
        this.login_way = login_way;
    }

    public String getTelnum() {
        return telnum;
    }

    public void setTelnum(String telnum) {
        this.telnum = telnum;
    }

    /**
     * toString includes every field, tel_secret and telnum among them, and prints data through its
     * own toString, so an outer bean shows the inner user on one line. Calling setData(this) would
     * make this recurse until the stack overflows.
     */
    @Override
    public String toString() {
        return "RespUserBean{" +
                "response_code='" + response_code + '\'' +
                ", data=" + data +
                ", user_id='" + user_id + '\'' +
                ", tel_secret='" + tel_secret + '\'' +
                ", state='" + state + '\'' +
                ", wechat_bind_state=" + wechat_bind_state +
                ", qq_bind_state=" + qq_bind_state +
                ", telNum_state=" + telNum_state +
                ", nickname='" + nickname + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", vip='" + vip + '\'' +
                ", vip_no=" + vip_no +
                ", login_way=" + login_way +
                ", telnum='" + telnum + '\'' +
                '}';
    }
}
