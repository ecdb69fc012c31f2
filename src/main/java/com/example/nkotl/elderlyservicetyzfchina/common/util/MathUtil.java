package com.example.nkotl.elderlyservicetyzfchina.common.util;

/**
 * Describe：数值计算工具
 */
public class MathUtil {
    /**
     * 求两数的比值
     *
     * @param vl1    数值一
     * @param vl2    数值二
     */
    public static float specificValue(int vl1, int vl2) {
        // Float division never throws. If vl2 is 0, the result is Infinity or NaN.
        return (float) vl1 / vl2;
    }
}
