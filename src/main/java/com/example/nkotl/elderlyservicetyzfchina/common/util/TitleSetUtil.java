/*
 * Shows or hides a floor's main title and subtitle TextViews according to a FloorBean. When the
 * bean's show flag is exactly "1", the method scales margins and text size by screen width over
 * ScreenConstants.widthReference, then sets the text and its color. Any other flag hides the view
 * and clears its text, so a reused view keeps no old title.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.util;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.constant.ScreenConstants;

/**
 * describe：主标题、副标题
 */
public class TitleSetUtil {

    /**
     * 主标题的处理
     *
     * @param floorBean 样式信息
     * @param floorName 主标题
     */
    public static void setMainTitle(FloorBean floorBean, TextView floorName) {
        if ("1".equals(floorBean.getShowName())) {
            // The float cast keeps the fraction. For example, a 1080 px screen against a reference
            // of 750 gives a rate of 1.44, so the title's 48 units become 69.12 px.
            float rate = (float) ScreenUtils.getScreenWidth() / ScreenConstants.widthReference;
            // This cast requires the TextView's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) floorName.getLayoutParams();
            layoutParams.leftMargin = (int) (15 * rate);
            layoutParams.topMargin = (int) (5 * rate);
            floorName.setLayoutParams(layoutParams);
            // COMPLEX_UNIT_PX treats the value as raw pixels, so the user's font scale is not
            // applied.
            floorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * rate);
            floorName.setVisibility(View.VISIBLE);
            floorName.setText(floorBean.getFloorName());
            // A color string rejected by RegexUtils.isColor falls back to black rather than
            // letting Color.parseColor throw.
            floorName.setTextColor(RegexUtils.isColor(floorBean.getFloorNameColor()) ? Color.parseColor(floorBean.getFloorNameColor()) : Color.BLACK);
        } else {
            floorName.setVisibility(View.GONE);
            floorName.setText("");
        }
    }

    /**
     * 副标题的处理
     *
     * @param floorBean        样式信息
     * @param floorSubtitle 副标题
     */
    public static void setSubTitle(FloorBean floorBean, TextView floorSubtitle) {
        if ("1".equals(floorBean.getShowSubtitle())) {
            float rate = (float) ScreenUtils.getScreenWidth() / ScreenConstants.widthReference;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) floorSubtitle.getLayoutParams();
            layoutParams.leftMargin = (int) (15 * rate);
            layoutParams.topMargin = (int) (5 * rate);
            // Only the subtitle gets a bottom margin; its text is half the title's size, 24
            // against 48 units.
            layoutParams.bottomMargin = (int) (16 * rate);
            floorSubtitle.setLayoutParams(layoutParams);
            floorSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * rate);
            floorSubtitle.setVisibility(View.VISIBLE);
            floorSubtitle.setText(floorBean.getSubtitle());
            floorSubtitle.setTextColor(RegexUtils.isColor(floorBean.getSubtitleColor()) ? Color.parseColor(floorBean.getSubtitleColor()) : Color.BLACK);
        } else {
            floorSubtitle.setVisibility(View.GONE);
            floorSubtitle.setText("");
        }
    }
}
