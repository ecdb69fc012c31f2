/*
 * Holds shared layout constants: a 750 width reference and two image-to-screen size fractions used
 * for collection views.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.constant;

/**
 * 宽度基准设为750
 */
public class ScreenConstants {

    public static final int widthReference = 750;

    /**
     * 图片的长宽占屏幕的百分比
     */
    public static final float imgVerticalPercentageInCollection = 0.33043477F;
    public static final float imgHorizontalPercentageInCollection = 0.75555557F;

}
