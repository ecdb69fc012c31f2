/*
 * Contract for turning one floor detail into a positioned view, scaling its frame by ratio.
 * Implementations may return null.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import android.content.Context;
import android.view.View;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;

/**
 * Description: 构造对应view
 */

public interface BuildView {
    View drawView(Context context, FloorDetailBean bean, float ratio);
}
