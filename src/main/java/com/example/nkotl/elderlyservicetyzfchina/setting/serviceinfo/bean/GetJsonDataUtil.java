package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo.bean;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {


    /**
     * @param fileName：json文件名称
     * @return 文件内容（各行直接拼接）
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // The reader is closed after reading, and InputStreamReader uses the platform default
            // charset, not a declared one.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are appended without separators, so line breaks in the asset vanish; JSON
            // still parses unless a break fell inside a string literal.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On a missing asset or read failure, the text read so far is returned, which is an
            // empty string when the open itself failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
