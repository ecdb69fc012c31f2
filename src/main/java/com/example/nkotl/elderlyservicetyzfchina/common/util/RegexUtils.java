package com.example.nkotl.elderlyservicetyzfchina.common.util;

import java.util.regex.Pattern;

/**
 * Checks on the text values of the page files; null is never a match.
 */
public class RegexUtils {

    private static final Pattern POSITIVE_INTEGER = Pattern.compile("^[1-9]\\d*$");
    private static final Pattern POSITIVE_FLOAT = Pattern.compile("^(\\d+(\\.\\d+)?)$");
    private static final Pattern DIGIT = Pattern.compile("^\\d+$");
    private static final Pattern COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    /** "1", "20": an integer above 0 ("0" is not). */
    public static boolean isPositiveInteger(String str) {
        // No leading zero and fewer than 10 characters, so at most 9 digits, which always fits an
        // int.
        return matches(POSITIVE_INTEGER, str) && str.length() < 10;
    }

    /** "14", "14.5": a number above 0. */
    public static boolean isPositiveFloat(String str) {
        // The pattern also takes "0" and "0.0", hence the check above 0. No sign and no bare ".5".
        return matches(POSITIVE_FLOAT, str) && Double.parseDouble(str) > 0;
    }

    /** Digits only ("0" included). */
    public static boolean isDigit(String str) {
        // Leading zeros pass ("007"); at most 9 digits, so it fits an int.
        return matches(DIGIT, str) && str.length() < 10;
    }

    /** #RRGGBB or #AARRGGBB. */
    public static boolean isColor(String str) {
        return matches(COLOR, str);
    }

    private static boolean matches(Pattern pattern, String str) {
        return str != null && pattern.matcher(str).matches();
    }
}
