package com.example.nkotl.elderlyservicetyzfchina.common.util;

/**
 * Null-tolerant string checks; null counts as empty.
 */
public class TextUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Gives "" for null.
     */
    public static String checkStr(String str) {
        return str == null ? "" : str;
    }
}
