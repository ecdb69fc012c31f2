/*
 * Opens the Matisse image picker from the given activity, with camera capture, numbered picks,
 * portrait lock and thumbnails drawn by MyGlideEngine; the picked Uris come back to that
 * activity's onActivityResult under REQUEST_CODE_CHOOSE.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 相册选择的工具类
 */

public class ChoiceImageUtils {
    /**
     * onActivityResult in EvaluateActivity compares against this value to tell the picker's result
     * from other results.
     */
    public static final int REQUEST_CODE_CHOOSE = 1;

    /**
     * @param mContext
     * @param surplusMax 剩余可选择的最大数
     */
    public static void choiceImage(Activity mContext, int surplusMax){
        Matisse.from(mContext)
                .choose(MimeType.ofImage())//图片类型
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true) //是否显示相机
                .captureStrategy(new CaptureStrategy(true, "com.itfitness.evaluationdemo"))
                .maxSelectable(surplusMax)//可选的最大数
                .imageEngine(new MyGlideEngine())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕方向设置
                .thumbnailScale(0.8f)// 缩放比
                .forResult(REQUEST_CODE_CHOOSE);
    }
}
