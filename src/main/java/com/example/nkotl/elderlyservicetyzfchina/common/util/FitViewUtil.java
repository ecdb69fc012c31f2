package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.view.View;
import android.view.ViewGroup;

import com.example.nkotl.elderlyservicetyzfchina.common.constant.ScreenConstants;

/**
 * Describe：View的适配工具类
 */
public class FitViewUtil {

    /**
     * 设置该View的适配属性
     *
     * @param view   View
     * @param width  View的width属性
     * @param height View的height属性
     */
    public static void setViewAdapter(View view, int width, int height) {
        // Margins and padding default to 0.
        FitViewUtil.setViewAdapter(view, width, height, 0, 0, 0, 0);
    }

    /**
     * 设置该View的适配属性
     *
     * @param view   View
     * @param width  View的width属性
     * @param height View的height属性
     * @param mLeft  View的外边距 --- left
     * @param mTop   View的外边距 --- top
     * @param mRight View的外边距 --- right
     * @param mBtm   View的外边距 --- bottom
     */
    public static void setViewAdapter(View view, int width, int height, int mLeft, int mTop, int mRight, int mBtm) {
        // Padding defaults to 0.
        FitViewUtil.setViewAdapter(view, width, height, mLeft, mTop, mRight, mBtm, 0, 0, 0, 0);
    }

    /**
     * 设置该View的适配属性
     *
     * @param view   View
     * @param width  View的width属性
     * @param height View的height属性
     * @param mLeft  View的外边距 --- left
     * @param mTop   View的外边距 --- top
     * @param mRight View的外边距 --- right
     * @param mBtm   View的外边距 --- bottom
     * @param pLeft  View的内边距 --- left
     * @param pTop   View的内边距 --- top
     * @param pRight View的内边距 --- right
     * @param pBtm   View的内边距 --- bottom
     */
    public static void setViewAdapter(View view, int width, int height, int mLeft, int mTop, int mRight, int mBtm, int pLeft, int pTop, int pRight, int pBtm) {
        // The cast needs a parent whose layout params are MarginLayoutParams. Otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // -1 and -2 map to MATCH_PARENT and WRAP_CONTENT. Any other value is used as pixels.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = width;
        }
        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = height;
        }
        lp.setMargins(mLeft, mTop, mRight, mBtm);
        view.setPadding(pLeft, pTop, pRight, pBtm);
        view.setLayoutParams(lp);
    }


    /**
     * 根据屏幕适配计算出该像素单位的实际值.
     *
     * @param calculationValue 需要计算的数值
     * @param maxWidth         屏幕宽度的最大单位
     * @return 计算后的值
     */
    public static int calculationPx(int calculationValue, int maxWidth) {
        // Multiplying before dividing keeps integer precision. For example, screen 1080, value 30
        // and max 750 give 43. A maxWidth of 0 throws ArithmeticException.
        return (ScreenUtils.getScreenWidth() * calculationValue / maxWidth);
    }

    /**
     * 根据手机宽度计算出该字号的实际值.
     * 默认最大即为屏幕宽度
     *
     * @param calculationValue 需要计算的数值
     * @return 计算后的值
     */
    public static float calculationTextSize(float calculationValue) {
        // The value is in units of a 750-wide design and is scaled to screen pixels, then
        // converted to dip. For example, 28 on a 1080 px screen gives 40.32 px before conversion.
        return ScreenUtils.px2dip((ScreenUtils.getScreenWidth() * calculationValue / ScreenConstants.widthReference));
    }

    /**
     * 根据手机宽度计算出该值的实际值
     *
     * @param calculationValue 需要计算的数值
     * @return 计算后的值
     */
    public static int calculationHeightValue(float calculationValue) {
        // Height is scaled by screen width too, on the same 750 base, and truncated.
        return (int) (ScreenUtils.getScreenWidth() * calculationValue / ScreenConstants.widthReference);
    }

    /**
     * 根据手机宽度计算出该值的实际值
     *
     * @param calculationValue 需要计算的数值
     * @return 计算后的值
     */
    public static int calculationWidthValue(float calculationValue) {
        return (int) (ScreenUtils.getScreenWidth() * calculationValue / ScreenConstants.widthReference);
    }
}
