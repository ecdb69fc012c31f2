package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import java.io.Serializable;

/**
 * One floating box of a page (its "floatDialogs"): the image and the web page it opens, "fixed" or
 * "customer" (draggable), docked "left" or "right", its size in design units, and the "1"/"0"
 * switches close (a close button), suction (snaps to an edge when let go) and scrollingHide
 * (snaps back when the page stops scrolling).
 */
public class FloatDialogsBean implements Serializable {

    /**
     * No setters: Gson fills these fields by name, so renaming one stops it from being read.
     */
    private String imgPath;
    private String url;
    private String type;
    private String alignment;
    /**
     * Sizes stay as the JSON's text and must be converted before use.
     */
    private String width;
    private String height;
    /**
     * These switches are the text "1" or "0", so compare them as strings.
     */
    private String close;
    private String suction;
    private String scrollingHide;

    public String getImgPath() {
        return imgPath;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getAlignment() {
        return alignment;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getClose() {
        return close;
    }

    public String getSuction() {
        return suction;
    }

    public String getScrollingHide() {
        return scrollingHide;
    }
}
