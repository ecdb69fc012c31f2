/*
 * Carries one item of a floor's floorDetails list: an image path, a target URL and display name, a
 * push type and login flag, text styling (context, font, color, alignment) and a zip checksum
 * string. Only getters, setters and toString exist, so each value is passed on as sent, and keys
 * missing from a payload leave their fields null.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import java.io.Serializable;

//"floorDetails": [{
//        "appImgPath": "fggfgfgff",
//        "requiredLogin": "0",
//        "floorDetailUrl": "www.baidu.com",
//        "floorDetailName": "示例名称",
//        "pushType": "0",
//        "zipMd5": "xxddddd"
//        }]
public class FloorDetailBean implements Serializable {
    /**
     * filePath, type, frame and the four text-styling fields do not appear in the sample item, so
     * for such payloads they stay null.
     */
    private String filePath;
    private String appImgPath;
    /**
     * requiredLogin and pushType are codes kept as strings, "0" in the sample. Compare them with
     * equals, since a null value from a missing key matches no code.
     */
    private String requiredLogin;
    /**
     * floorDetailUrl is free text; the sample value has no scheme, so it is not guaranteed to
     * parse as an absolute URL.
     */
    private String floorDetailUrl;
    private String floorDetailName;
    private String pushType;
    private String type;
    private String frame;

    private String context;
    private String font;
    private String color;
    private String alignment;
    /**
     * zipMd5 is held as an opaque string and is never verified in this class.
     */
    private String zipMd5;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAppImgPath() {
        return appImgPath;
    }

    public void setAppImgPath(String appImgPath) {
        this.appImgPath = appImgPath;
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

    public String getFloorDetailName() {
        return floorDetailName;
    }

    public void setFloorDetailName(String floorDetailName) {
        this.floorDetailName = floorDetailName;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getZipMd5() {
        return zipMd5;
    }

    public void setZipMd5(String zipMd5) {
        this.zipMd5 = zipMd5;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    @Override
    public String toString() {
        // Every field is printed, and a null one appears as the word null inside quotes, e.g.
        // type='null'. A missing value and the literal text "null" therefore look the same in
        // logs.
        return "FloorDetailBean{" +
                "filePath='" + filePath + '\'' +
                ", appImgPath='" + appImgPath + '\'' +
                ", requiredLogin='" + requiredLogin + '\'' +
                ", floorDetailUrl='" + floorDetailUrl + '\'' +
                ", floorDetailName='" + floorDetailName + '\'' +
                ", pushType='" + pushType + '\'' +
                ", type='" + type + '\'' +
                ", frame='" + frame + '\'' +
                ", context='" + context + '\'' +
                ", font='" + font + '\'' +
                ", color='" + color + '\'' +
                ", alignment='" + alignment + '\'' +
                ", zipMd5='" + zipMd5 + '\'' +
                '}';
    }
}
