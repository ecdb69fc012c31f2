/*
 * Turns each Uri from the image picker into a File that EvaluatePresenter can send as a multipart
 * upload. A file Uri is decoded and matched against the MediaStore images table by its stored
 * path. A content Uri is asked for its path column. Any scheme other than file or content gives
 * null.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Resolves a picked Uri to a File on disk through the MediaStore DATA column, or to a copy of its
 * content when MediaStore has no path for it.
 */
public class FilesUtil {
    /**
     * Uri转文件
     */
    public static File getFileByUri(Uri uri, Context context) {
        final String scheme = uri.getScheme();
        String path = null;
        if ("file".equals(scheme)) {
            // getEncodedPath keeps percent escapes, so the decode below turns "%20" into a space
            // before the path is compared with the stored DATA values.
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The selection built here is "(DATA=?)", and the path is bound as its argument
                // rather than pasted into the text.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // If several rows match, the last row's id and path win; with no match, path keeps
                // the decoded value and index stays 0.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                // The content Uri built here is only printed; the method's result does not use it.
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            // path is null here only when the file Uri had no path part at all.
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(scheme)) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = context.getContentResolver().query(uri, proj, null, null, null);
            String img_path = null;
            // With an empty cursor or no DATA value img_path stays null, and the content is then
            // copied through the resolver into the cache folder.
            if (actualimagecursor.moveToFirst()) {
                img_path = actualimagecursor.getString(actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            actualimagecursor.close();
            if (img_path == null) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    // Each call makes a new, uniquely named "picked…jpg" file in the app cache,
                    // whatever the image's real format.
                    File copy = File.createTempFile("picked", ".jpg", context.getCacheDir());
                    try (OutputStream out = new FileOutputStream(copy)) {
                        byte[] buffer = new byte[8192];
                        // Copies 8 KB at a time until read returns -1; the try-with-resources
                        // blocks close both streams on success or failure.
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    return copy;
                } catch (IOException e) {
                    // An I/O failure while opening or copying gives null, and setFileList stores
                    // that null like any other File.
                    e.printStackTrace();
                    return null;
                }
            }
            return new File(img_path);
        }
        return null;
    }
}
