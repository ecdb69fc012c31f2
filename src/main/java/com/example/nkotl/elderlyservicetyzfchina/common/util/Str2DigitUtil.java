package com.example.nkotl.elderlyservicetyzfchina.common.util;

import com.example.nkotl.elderlyservicetyzfchina.common.constant.ScreenConstants;

/**
 * Describe：String转换数值(int、double)
 */
public class Str2DigitUtil {

    /**
     * 字符串转按屏幕宽度换算后的横向实际值
     *
     * @param str 字符串
     */
    public static int getActualValueInHorizontal(String str) {
        // Null or empty input gives 0.
        if (TextUtil.isEmpty(str)) return 0;
        // A "px" suffix is stripped, so "30px" on a 1080 px screen gives 43.
        if (str.contains("px")) {
            str = str.replace("px", "");
        }
        // Text that RegexUtils.isDigit rejects counts as 0.
        int strInt = RegexUtils.isDigit(str) ? Integer.parseInt(str) : 0;
        return (int) ((float) strInt * ScreenUtils.getScreenWidth() / ScreenConstants.widthReference);
    }

    /**
     * 在进行转换前，需要判断下字符串
     *
     * @param str:字符串
     * @param defValue：默认值
     * @return int数值结果
     */
    public static int getIntByStr(String str, int defValue) {
        return RegexUtils.isDigit(str) ? Integer.parseInt(str) : defValue;
    }

    /**
     * 在进行转换前，需要判断下字符串
     *
     * @param str:字符串
     * @param defValue：默认值
     * @return double数值结果
     */
    public static double getDoubleByStr(String str, int defValue) {
        // Digits with an optional fraction are parsed; the int default is widened to double.
        return RegexUtils.isDigit(str) || RegexUtils.isPositiveFloat(str) ? Double.parseDouble(str) : defValue;
    }
}
