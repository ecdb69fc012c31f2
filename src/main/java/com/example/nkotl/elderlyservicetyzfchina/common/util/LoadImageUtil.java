package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Describe：图片加载工具类
 */
public class LoadImageUtil {


    /**
     * Picasso图片加载方式
     *
     * @param url       图片地址
     * @param width     图片宽度
     * @param height    图片高度
     * @param erroImg   失败图片
     * @param imageView ImageView
     */
    public static void loadImageByPicasso(String url, int width, int height, int erroImg, ImageView imageView) {
        // Width and height are pixels, as in the other overloads. RGB_565 uses half the memory of ARGB_8888 but drops alpha.
        Picasso.get().load(url).config(Bitmap.Config.RGB_565).resize(width, height).error(erroImg).into(imageView);
    }

    /**
     * Picasso图片加载方式
     *
     * @param url         图片地址
     * @param width       图片宽度
     * @param height      图片高度
     * @param erroImg     失败图片
     * @param loadingImg  加载中图片
     * @param imageView   ImageView
     */
    public static void loadImageByPicasso(String url, int width, int height, int erroImg, int loadingImg, ImageView imageView) {
        // Width and height are passed straight through as pixels.
        Picasso.get().load(TextUtil.checkStr(url)).config(Bitmap.Config.RGB_565).resize(width, height).placeholder(loadingImg).error(erroImg).into(imageView);
    }

    /**
     * Picasso图片加载方式
     *
     * @param url        图片地址
     * @param mTransform 图片变换
     * @param erroImg    失败图片
     * @param loadingImg 加载中图片
     * @param imageView  ImageView
     */
    public static void loadImageByPicasso(String url, Transformation mTransform, int erroImg, int loadingImg, ImageView imageView) {
        // There is no resize, so the transformation receives the fully decoded bitmap.
        Picasso.get().load(TextUtil.checkStr(url)).transform(mTransform).error(erroImg).config(Bitmap.Config.RGB_565).placeholder(loadingImg).into(imageView);
    }

    /**
     * Picasso加载ImageView
     *
     * @param url       图片地址
     * @param erroImg   错误图片
     * @param imageView 盛放的ImageView
     */
    public static void loadImageByPicasso(String url, int erroImg, ImageView imageView) {
        Picasso.get().load(TextUtil.checkStr(url)).error(erroImg).config(Bitmap.Config.RGB_565).into(imageView);
    }
}
