package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.content.res.Resources;

/**
 * dp to pixels on this screen.
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
