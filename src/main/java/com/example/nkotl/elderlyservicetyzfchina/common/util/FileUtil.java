/*
 * Manages a zip download cache on disk. getCacheRootPath picks a ZipCache directory,
 * getDownloadPath builds <root>/<name>/cache.zip and creates its folder, and writeFile streams the
 * downloaded bytes into that file. writeFile reports the outcome through ZipDownListener. Call
 * getDownloadPath before writeFile, because FileOutputStream cannot create a missing parent
 * directory. readFile returns a text file's contents, or "" when the file cannot be read.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.common.callback.ZipDownListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Describe：文件工具
 */
public class FileUtil {

    public static void writeFile(InputStream input, File fil, ZipDownListener zipDownListener) {
        // Removes any earlier download so the file holds only the new bytes.
        if (fil.exists()) {
            //noinspection ResultOfMethodCallIgnored
            fil.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(fil);
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // onCompleted runs once the input is exhausted, before either stream is closed.
            zipDownListener.onCompleted();
            input.close();
            fos.close();
        } catch (FileNotFoundException e) {
            // FileOutputStream throws this when the parent directory is missing or cannot be
            // written.
            zipDownListener.onFail("FileNotFoundException");
        } catch (IOException e) {
            zipDownListener.onFail("IOException");
        }
    }

    public static String getCacheRootPath(Activity activity) {
        String fileDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Both branches end in a folder named ZipCache. Android creates the external
            // app-specific one, but the internal path is only built as a string and may not exist
            // yet.
            fileDir = activity.getExternalFilesDir("ZipCache").getAbsolutePath();
        } else {
            fileDir = activity.getFilesDir() + File.separator + "ZipCache";
        }
        return fileDir;
    }

    public static String getUnZipFilePath(String cacheRootPath, String unZipName){
        // An empty root gives "" rather than "/name", so no path at the filesystem root is
        // produced; root "R" and name "a" give "R/a".
        return !TextUtil.isEmpty(cacheRootPath) ? cacheRootPath + "/" + unZipName : "";
    }

    public static void cacheFileIsExist(String cacheRootPath, String unZipName) {
        cacheFileIsExist(getUnZipFilePath(cacheRootPath, unZipName));
    }

    public static void cacheFileIsExist(String filePath) {
        cacheFileIsExist(new File(filePath));
    }

    public static void cacheFileIsExist(File file) {
        // mkdirs also creates missing parents; its boolean result is ignored, so a failure only
        // surfaces when a file is later opened there.
        if(!file.exists()) file.mkdirs();
    }

    public static String getDownloadPath(String cacheRootPath, String unZipName) {
        // The R/a directory is created before the path is returned, so for root R and name a,
        // writeFile can open R/a/cache.zip directly.
        cacheFileIsExist(cacheRootPath, unZipName);
        return getUnZipFilePath(cacheRootPath, unZipName) + "/cache.zip";
    }


    /**
     * Returns "" for a directory, a missing file or a read error. Every line gets a trailing "\n",
     * so a file holding "a\nb" comes back as "a\nb\n".
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        String content = "";
        // A directory yields ""; a missing path instead reaches the FileNotFoundException catch
        // and also yields "".
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                // With no charset given, InputStreamReader decodes using the platform default
                // charset.
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                inputreader.close();
                buffreader.close();
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
                // Lines already read are discarded on an I/O error, so a partial read also returns
                // "".
                content = "";
            }
        }
        return content;
    }
}
