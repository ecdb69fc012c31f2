/*
 * Contract for binding a click on a built view to a URL target.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import android.content.Context;
import android.view.View;

/**
 * Description: 不同构件点击
 */

public interface BuildClick {
    void viewClick(View view,String url,Context context);
}
