package com.example.nkotl.elderlyservicetyzfchina.common.util;

import com.nkotl.zip.callback.UnZipListener;

import net.lingala.zip4j.ZipFile;

import java.io.File;

/**
 * Unzips with zip4j, reporting the outcome to the listener on the calling thread.
 */
public class Zip4jUtil {

    public static void unzip(File zip, String destDir, String password, UnZipListener listener) {
        try {
            // An empty or null password opens the zip without one.
            ZipFile zipFile = TextUtil.isEmpty(password) ? new ZipFile(zip) : new ZipFile(zip, password.toCharArray());
            zipFile.extractAll(destDir);
            // The caller's thread waits until extraction ends; an exception thrown here also ends
            // in the failure callback.
            listener.onUnZipCompletedListener();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onUnZipFailedListener();
        }
    }
}
