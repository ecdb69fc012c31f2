package com.example.nkotl.elderlyservicetyzfchina.common.bean;

import java.io.Serializable;

/**
 * One page of release/nav.json (a JSON array of these): its tab's label, icons and colours, the
 * page file under the unzipped config ("/release/home.json"), and what kind of page it is.
 */
public class PageBean implements Serializable {

    /** A page of floors. */
    public static final String TYPE_CUSTOM = "custom";
    /** The service page: one button per segment floor. */
    public static final String TYPE_SERVICE = "service";

    /**
     * Gson fills these fields by name from nav.json, so renaming one stops it from being read.
     */
    private String pageName;
    private String imgUrl;
    private String selectedImgUrl;
    /**
     * Colours stay as the config's text, unparsed.
     */
    private String fontColor;
    private String selectedFontColor;
    private String path;
    /**
     * Compare with TYPE_CUSTOM or TYPE_SERVICE.
     */
    private String pageType;

    public String getPageName() {
        return pageName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSelectedImgUrl() {
        return selectedImgUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getSelectedFontColor() {
        return selectedFontColor;
    }

    public String getPath() {
        return path;
    }

    public String getPageType() {
        return pageType;
    }
}
