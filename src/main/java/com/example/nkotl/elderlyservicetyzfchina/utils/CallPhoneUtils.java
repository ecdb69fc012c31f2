package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.Manifest;
import android.content.pm.PackageManager;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;

/**
 * The answer to a request for the phone-call permission made from a page: a refusal is told to
 * the user.
 */
public class CallPhoneUtils {

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The loop checks by permission name, whatever the requestCode. It pairs entries only up
        // to the shorter array.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (Manifest.permission.CALL_PHONE.equals(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // One toast for each refused CALL_PHONE entry.
                ToastUtil.show("未获得拨打电话权限");
            }
        }
    }
}
