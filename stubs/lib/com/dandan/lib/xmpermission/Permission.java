/*
 * Stand-in for the XMPermission library (com.dandan.lib.xmpermission), which is not served: only
 * the storage permission group that SplashActivity asks for.
 */
package com.dandan.lib.xmpermission;

import android.Manifest;

public final class Permission {

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
