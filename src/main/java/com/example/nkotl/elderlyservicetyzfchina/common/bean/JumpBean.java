/*
 * Holds the same five jump settings found on FloorDetailBean (filePath, pushType, requiredLogin,
 * floorDetailUrl, zipMd5) as plain strings with getters and setters. It is Serializable, so it can
 * be written with Java serialization.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import java.io.Serializable;

public class JumpBean implements Serializable {
    /**
     * filePath :
     * pushType : 3
     * requiredLogin : 0
     * floorDetailUrl : 3$56
     * zipMd5 : h6by2lJoN6HJRUeOrpZ27c4l7ew=
     */

    private String filePath;
    private String pushType;
    private String requiredLogin;
    /**
     * The sample floorDetailUrl "3$56" holds two parts joined by "$". String.split takes a regex,
     * so splitting the value needs "\\$".
     */
    private String floorDetailUrl;
    private String zipMd5;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getRequiredLogin() {
        return requiredLogin;
    }

    public void setRequiredLogin(String requiredLogin) {
        this.requiredLogin = requiredLogin;
    }

    public String getFloorDetailUrl() {
        return floorDetailUrl;
    }

    public void setFloorDetailUrl(String floorDetailUrl) {
        this.floorDetailUrl = floorDetailUrl;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }
}
