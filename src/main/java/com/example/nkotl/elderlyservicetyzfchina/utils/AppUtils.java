package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class AppUtils {

    /**
     * Colours the status bar.
     */
    public static void setBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw its system-bar backgrounds, or the colour set next has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
