/*
 * Builds an auto-scrolling text view placed at a scaled frame in a RelativeLayout, styled from the
 * detail's font size, colour and alignment. Frame parts are used only when they pass the
 * positive-integer check; any other part stays 0. Height keeps the frame's aspect ratio against
 * the scaled width. The method returns null unless the frame has exactly four parts.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.AutoScollerTextView;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;

/**
 * Description: 文本文件
 */

public class BuildTextView implements BuildView {
    @Override
    public View drawView(Context context, FloorDetailBean bean, float ratio) {
        String frame = bean.getFrame();
        String[] frames = frame.split(",");
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        int width;
        int height;
        int leftMargin;
        int topMargin;

        if (frames.length != 4) {
            return null;
        }
        // Unlike the picture builder, decimals or other non-matching values are not rounded here;
        // they leave the coordinate at 0.
        if (RegexUtils.isPositiveInteger(frames[0])) {
            left = Integer.parseInt(frames[0]);
        }

        if (RegexUtils.isPositiveInteger(frames[1])) {
            top = Integer.parseInt(frames[1]);
        }

        if (RegexUtils.isPositiveInteger(frames[2])) {
            right = Integer.parseInt(frames[2]);
        }

        if (RegexUtils.isPositiveInteger(frames[3])) {
            bottom = Integer.parseInt(frames[3]);
        }
        width = (int) ((right - left) * ratio);
        // Height follows the frame's aspect ratio. For frame "0,0,200,50" and ratio 1.5, width is
        // 300 and height is 300*50/200 = 75. If right equals left, width is 0 and the float
        // division gives NaN, which casts to 0.
        height = (int) ((float) width * (bottom - top) / (float) (right - left));
        leftMargin = (int) (left * ratio);
        topMargin = (int) (top * ratio);

        AutoScollerTextView autoScollerTextView = new AutoScollerTextView(context);
        String color = bean.getColor();
        // Falls back to 14 when the font value is not a positive float.
        float fontSize = (RegexUtils.isPositiveFloat(bean.getFont()) ? Float.parseFloat(bean.getFont()) : 14);
        String alignment = bean.getAlignment();
        autoScollerTextView.setText(bean.getContext());

        // Size in pixels is the font value times the system display density; dividing and then
        // multiplying by 2 leaves it unchanged. For example, 14 at density 3 gives 42 px. This
        // uses the system metrics, not the passed Context.
        autoScollerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX
                , fontSize * Resources.getSystem().getDisplayMetrics().density / 2 * 2);
        // An invalid or missing colour string falls back to black.
        int textColor = !RegexUtils.isColor(color) ? Color.BLACK : Color.parseColor(color);
        autoScollerTextView.setTextColor(textColor);

        // Matching ignores case. Left and Right also centre the text vertically, while Center,
        // null and any other value centre it both ways.
        if ("Left".equalsIgnoreCase(alignment)) {
            autoScollerTextView.setGravity(Gravity.START | Gravity.CENTER);
        } else if ("Right".equalsIgnoreCase(alignment)) {
            autoScollerTextView.setGravity(Gravity.END | Gravity.CENTER);
        } else if ("Center".equalsIgnoreCase(alignment)) {
            autoScollerTextView.setGravity(Gravity.CENTER);
        } else {
            autoScollerTextView.setGravity(Gravity.CENTER);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        autoScollerTextView.setLayoutParams(params);
        // Called last, once the text, size, gravity and layout params are all in place.
        autoScollerTextView.checkIsAutoScoller();
        return autoScollerTextView;
    }
}
