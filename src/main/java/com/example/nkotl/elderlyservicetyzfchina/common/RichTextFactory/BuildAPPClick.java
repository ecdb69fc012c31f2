/*
 * Callback contract for attaching an app-specific click action for a URL to a view.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import android.content.Context;
import android.view.View;

/**
 * Description: APP专用跳转
 */

public interface BuildAPPClick {
    void viewAPPClick(View view, String url, Context context);
}
