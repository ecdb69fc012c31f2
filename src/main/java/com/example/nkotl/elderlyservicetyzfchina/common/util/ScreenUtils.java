package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.example.nkotl.elderlyservicetyzfchina.common.constant.ScreenConstants;

/**
 * Screen sizes in pixels, and the scale of the 750-wide design the page files are drawn for.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Width of the whole screen in pixels. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Width the app may draw in; the app runs full width, so this is the screen width. */
    public static int getAppScreenWidth() {
        return metrics().widthPixels;
    }

    /** Pixels per unit of the 750-wide design: a design size times this gives screen pixels. */
    public static float getScale() {
        // A 1080 px wide screen on the 750 design gives 1.44.
        return (float) getScreenWidth() / ScreenConstants.widthReference;
    }

    /** Pixels to dp. */
    public static int px2dip(float pxValue) {
        // Rounds to the nearest dp: 100 px at density 3 gives 33.
        return (int) (pxValue / metrics().density + 0.5f);
    }
}
