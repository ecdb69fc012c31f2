/*
 * Carries the settings of one floor in a server-built page: title and subtitle text and colours,
 * line, image and card measurements, grid rows and columns, a "more" button and floating-tab
 * icons, plus the list of FloorDetailBean items the floor shows. Instances fill the floorList
 * array of PageDetailBean. Apart from getters and setters there is no logic, so every value
 * reaches the caller exactly as sent. Being Serializable, a floor can be written with Java
 * serialization, which requires the floorDetails list instance and its items to be serializable
 * too.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import java.io.Serializable;
import java.util.List;

//{
//        "showWay": "3",
//        "moreName": "更多",
//        "showMore": "1",
//        "moreUrl": "",
//        "tabbar": "1",
//        "floorIcon": "hhtt",
//        "floorIconSelect": "rrff",
//        "moreMd5Id": "dfdfdf",
//        "floorDetails": []
//        }
public class FloorBean implements Serializable {
    /**
     * floorId and flowList are the only int fields, so a JSON number such as 66 fits directly,
     * while every other measurement arrives as text. No serialVersionUID is declared, so the JVM
     * derives one from the class's members; adding or removing a field makes previously serialized
     * floors unreadable.
     */
    private int floorId;
    private String floorName;
    private String floorReleaseSystem;
    private String floorType;
    /**
     * background, lineColor, floorNameColor and subtitleColor hold colour text such as "#ffffff".
     * The sample's floorNameColor is an empty string, so check the value before parsing it as a
     * colour.
     */
    private String background;
    /**
     * lineHeight, imgWidth, imgHeight and the card fields are numbers kept as strings, e.g.
     * lineHeight "5" and cardCornerRadius "10". Integer.parseInt throws NumberFormatException on
     * null or "", so parse them defensively.
     */
    private String lineHeight;
    private String lineColor;
    private String imgWidth;
    private String imgHeight;
    private int flowList;
    /**
     * imgUrl may be null; the sample floor sends null rather than an empty string.
     */
    private String imgUrl;
    /**
     * showName is a compound string in the sample payload, such as "0$20"; callers compare it
     * whole with "0" or "1".
     */
    private String showName;
    /**
     * cols and rows are text as well, "4" and "3" in the sample, and must be parsed before any
     * arithmetic.
     */
    private String cols;
    private String rows;
    private String floorStyle;
    private String cardMarginLeft;
    private String cardMarginRight;
    private String cardCornerRadius;
    private String cardElevation;

    /**
     * subtitle and showSubtitle are independent: the sample sends showSubtitle "1" with an empty
     * subtitle, so a subtitle marked as shown can still be blank.
     */
    private String subtitle;//	是	TEXT	副标题介绍
    private String showSubtitle;//	是	TEXT	副标题是否显示
    private String floorNameColor;// 是	TEXT		标题颜色
    private String subtitleColor;// 是	TEXT		副标题颜色
    /**
     * showWay is an uninterpreted code string here; the samples use "1" and "3", and nothing
     * limits it to known values.
     */
    private String showWay;

    private String moreName;//	是	TEXT		查看更多按钮的名称
    /**
     * showMore and tabbar are "0"/"1" strings, not booleans, so compare them with equals; a
     * missing key leaves them null, which matches neither code.
     */
    private String showMore;//	是	TEXT		是否显示查看更多按钮(0 :不显示 1 :显示)
    private String moreUrl;//	是	TEXT		查看更多按钮地址
    private String tabbar;//	是	TEXT		浮层组件是否显示(0:不显示 1:显示)
    private String floorIcon;//	是	TEXT		浮层组件默认图片
    private String floorIconSelect;//	是	TEXT		浮层组件选中图片
    /**
     * moreMd5Id is stored as received; nothing here computes it or checks it against moreUrl.
     */
    private String moreMd5Id;//	是	TEXT		查看更多按钮url参数生成md5串
    /**
     * floorDetails arrives as an empty array in both samples, and it stays null if the key is
     * absent, so null-check it before iterating.
     */
    private List<FloorDetailBean> floorDetails;//	是	data	组件数据集合
    /**
     * isChecked appears in no payload sample and starts false unless a caller or a matching key
     * sets it. With Java serialization the flag travels with the floor.
     */
    private boolean isChecked;

    public int getFloorId() {
        return floorId;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorReleaseSystem() {
        return floorReleaseSystem;
    }

    public void setFloorReleaseSystem(String floorReleaseSystem) {
        this.floorReleaseSystem = floorReleaseSystem;
    }

    public String getFloorType() {
        return floorType;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getFlowList() {
        return flowList;
    }

    public void setFlowList(int flowList) {
        this.flowList = flowList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getCols() {
        return cols;
    }

    public void setCols(String cols) {
        this.cols = cols;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getFloorStyle() {
        return floorStyle;
    }

    public void setFloorStyle(String floorStyle) {
        this.floorStyle = floorStyle;
    }

    public String getCardMarginLeft() {
        return cardMarginLeft;
    }

    public void setCardMarginLeft(String cardMarginLeft) {
        this.cardMarginLeft = cardMarginLeft;
    }

    public String getCardMarginRight() {
        return cardMarginRight;
    }

    public void setCardMarginRight(String cardMarginRight) {
        this.cardMarginRight = cardMarginRight;
    }

    public String getCardCornerRadius() {
        return cardCornerRadius;
    }

    public void setCardCornerRadius(String cardCornerRadius) {
        this.cardCornerRadius = cardCornerRadius;
    }

    public String getCardElevation() {
        return cardElevation;
    }

    public void setCardElevation(String cardElevation) {
        this.cardElevation = cardElevation;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getShowSubtitle() {
        return showSubtitle;
    }

    public void setShowSubtitle(String showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public String getFloorNameColor() {
        return floorNameColor;
    }

    public void setFloorNameColor(String floorNameColor) {
        this.floorNameColor = floorNameColor;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(String subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public String getShowWay() {
        return showWay;
    }

    public void setShowWay(String showWay) {
        this.showWay = showWay;
    }

    public String getMoreName() {
        return moreName;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public String getShowMore() {
        return showMore;
    }

    public void setShowMore(String showMore) {
        this.showMore = showMore;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getTabbar() {
        return tabbar;
    }

    public void setTabbar(String tabbar) {
        this.tabbar = tabbar;
    }

    public String getFloorIcon() {
        return floorIcon;
    }

    public void setFloorIcon(String floorIcon) {
        this.floorIcon = floorIcon;
    }

    public String getFloorIconSelect() {
        return floorIconSelect;
    }

    public void setFloorIconSelect(String floorIconSelect) {
        this.floorIconSelect = floorIconSelect;
    }

    public String getMoreMd5Id() {
        return moreMd5Id;
    }

    public void setMoreMd5Id(String moreMd5Id) {
        this.moreMd5Id = moreMd5Id;
    }

    public List<FloorDetailBean> getFloorDetails() {
        return floorDetails;
    }

    public void setFloorDetails(List<FloorDetailBean> floorDetails) {
        this.floorDetails = floorDetails;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
