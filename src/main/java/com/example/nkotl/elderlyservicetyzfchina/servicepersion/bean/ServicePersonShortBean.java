package com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean;

import java.io.Serializable;

/**
 * One row of app/servicePersonal_find.do, _upPull.do and _recommend.do. salary reads
 * "low~high unit/period", e.g. "3000~5000 元/月".
 */
public class ServicePersonShortBean implements Serializable {
    /**
     * Kept upper-case because Gson matches JSON keys to field names.
     */
    private String ID;
    private String name;
    private String sex;
    /**
     * Kept as the text the server sends, not a number.
     */
    private String age;
    private String nativePlace;
    /**
     * Free text: "3000~5000 元/月" gives 3000 and 5000 only after splitting at "~" and cutting off
     * the unit.
     */
    private String salary;
    private String serviceDetailsId;
    /**
     * Null when the row has no head image.
     */
    private HeadImg headImg;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getSalary() {
        return salary;
    }

    public String getServiceDetailsId() {
        return serviceDetailsId;
    }

    public HeadImg getHeadImg() {
        return headImg;
    }

    /**
     * The head image's path below the image host.
     */
    public static class HeadImg implements Serializable {
        private String relativePath;

        public String getRelativePath() {
            return relativePath;
        }
    }
}
