package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Display size lookups and window dimming.
 */
public class Tools {

    /**
     * Full height of the display, system bars included.
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Unlike getRealHeight, these metrics can leave out system decoration such as the navigation
     * bar.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Dims (alpha below 1) or restores the activity's window.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        // The attributes must be set back on the window; changing the returned object alone does
        // not update it.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
