/*
 * Restores the given activity's background alpha to 1 through Tools.backgroundAlpha whenever the
 * PopupWindow it is attached to is dismissed.
 */
package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.app.Activity;
import android.widget.PopupWindow;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.Tools;

public class PoponDismissListener implements PopupWindow.OnDismissListener{
    private Activity mActivity;
    public PoponDismissListener(Activity activity) {
        this.mActivity = activity;
    }
    @Override
    public void onDismiss() {
        Tools.backgroundAlpha(mActivity, 1f);
    }
}
