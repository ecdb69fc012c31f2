/*
 * Builds an ImageView placed absolutely inside a RelativeLayout from a detail's frame string of
 * left, top, right and bottom. Each coordinate is scaled by ratio, and the image is loaded with
 * Picasso, with an error drawable as fallback. The method returns null when the frame does not
 * have exactly four comma-separated parts.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;

/**
 * Description: 图片
 */

public class BuildPictureView implements BuildView {
    @Override
    public View drawView(Context context, FloorDetailBean bean, float ratio) {

        String frame = bean.getFrame();
        // A null frame throws NullPointerException here.
        String[] frames = frame.split(",");
        int left;
        int top;
        int right;
        int bottom;
        int width;
        int height;
        int leftMargin;
        int topMargin;
        if (frames.length != 4) {
            return null;
        }
        // Values that fail the positive-integer check are parsed as doubles and rounded, so "12.6"
        // becomes 13. Non-numeric text throws NumberFormatException.
        if (RegexUtils.isPositiveInteger(frames[0])) {
            left = Integer.parseInt(frames[0]);
        } else {
            left = (int) Math.round(Double.parseDouble(frames[0]));
        }

        if (RegexUtils.isPositiveInteger(frames[1])) {
            top = Integer.parseInt(frames[1]);
        } else {
            top = (int) Math.round(Double.parseDouble(frames[1]));
        }

        if (RegexUtils.isPositiveInteger(frames[2])) {
            right = Integer.parseInt(frames[2]);
        } else {
            right = (int) Math.round(Double.parseDouble(frames[2]));
        }

        if (RegexUtils.isPositiveInteger(frames[3])) {
            bottom = Integer.parseInt(frames[3]);
        } else {
            bottom = (int) Math.round(Double.parseDouble(frames[3]));
        }

        // Example: frame "10,20,110,70" with ratio 1.5 gives width 150, height 75, leftMargin 15
        // and topMargin 30.
        width = (int) ((right - left) * ratio);
        height = (int) ((bottom - top) * ratio);
        leftMargin = (int) (left * ratio);
        topMargin = (int) (top * ratio);


        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        imageView.setLayoutParams(params);
        // FIT_XY stretches the image to exactly fill the scaled box and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LoadImageUtil.loadImageByPicasso(bean.getAppImgPath(), R.drawable.web_core_error, imageView);
        return imageView;
    }
}
