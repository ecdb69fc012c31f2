/*
 * Stand-in for Matisse's MimeType (com.zhihu.matisse), which is not served: the image types.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Images only; Matisse's MimeType also has video types.
 */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    /** The picker's type: the one type, or image/* for several. */
    static String typeOf(Set<MimeType> types) {
        return types.size() == 1 ? types.iterator().next().type : "image/*";
    }
}
