package com.example.nkotl.elderlyservicetyzfchina.utils;

import java.util.Collection;
import java.util.Map;

public class CheckUtils {

    /**
     * True for null, an empty text, and an empty collection or map.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        } else if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        } else if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        } else if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        // Any other type counts as filled, arrays included.
        return false;
    }
}
