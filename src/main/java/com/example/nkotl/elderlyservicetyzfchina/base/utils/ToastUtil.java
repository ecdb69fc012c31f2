/*
 * Shows long toasts through one shared Context that init stores. Each new message cancels the
 * previous toast, so messages replace each other instead of queuing.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * desc : ToastUtils
 */
public class ToastUtil {
    private static Toast mToast;
    private static Context context;
    public static void init(Context context) {
        ToastUtil.context = context;
    }

    /**
     * 展示Toast
     */
    public static void show(String showText) {
        try {
            // Does nothing before init has been called, or when the text is null or empty.
            if (context != null&&!TextUtils.isEmpty(showText)) {
                if (null != mToast) {
                    mToast.cancel();// 关闭上一次toast
                }
                mToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
                mToast.setText(showText);
                mToast.show();
            }
        }catch (Exception e){
            // Any failure is printed and swallowed, so callers never see an exception.
            e.printStackTrace();
        }
    }

}
