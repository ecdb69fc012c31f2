/*
 * Holds the response of the final store-login call. Its success and msg fields come from
 * NikoyoBaseResponse, and this class adds api_token and a nested DataBean of user profile fields.
 * ReqLoginBean reads success, msg, api_token and, from the DataBean, nickname and telnum. Both
 * classes implement Serializable.
 */
package com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.resp;

import com.example.nkotl.elderlyservicetyzfchina.network.beans.NikoyoBaseResponse;

import java.io.Serializable;

public class RespSkyStoreLoginBean extends NikoyoBaseResponse implements Serializable {

    /**
     * Can be null even when success is true; LoginSkyShopping treats that as a failed login.
     */
    private DataBean data;
    /**
     * Sits next to data rather than inside it; LoginSkyShopping stores it as shopping_token.
     */
    private String api_token;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an outer instance. It implements Serializable
     * on its own because serializing the outer object also requires each of its field types to be
     * serializable.
     */
    public static class DataBean implements Serializable {

        private String response_code;
        /**
         * data, vip_no and login_way are typed Object, so their content type is not fixed here and
         * any reader must check and cast.
         */
        private Object data;
        private String user_id;
        private String tel_secret;
        private String state;
        /**
         * These flags default to false when nothing sets them.
         */
        private boolean wechat_bind_state;
        private boolean qq_bind_state;
        private boolean telNum_state;
        /**
         * nickname and telnum are the only DataBean fields the login flow reads; they are copied
         * into ConstUtils and preferences.
         */
        private String nickname;
        private String headimgurl;
        private String vip;
        private Object vip_no;
        private Object login_way;
        private String telnum;

        public String getResponse_code() {
            return response_code;
        }

        public void setResponse_code(String response_code) {
            this.response_code = response_code;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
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
         * Prints all fourteen fields in declaration order; Object fields print through their own
         * toString, and null values print as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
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
}
