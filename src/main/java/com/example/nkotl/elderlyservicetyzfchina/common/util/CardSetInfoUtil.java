/*
 * Applies a FloorBean's card style to a CardView: it sets corner radius and elevation from the
 * bean's string fields, and scales the left and right margins to the screen width through
 * Str2DigitUtil.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.util;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

/**
 * describe：CardView
 */
public class CardSetInfoUtil {

    /**
     * CardView处理
     *
     * @param floorBean 样式信息
     * @param cardView  容器
     */
    public static void dealCardView(final FloorBean floorBean, CardView cardView) {
        String cornerRadius = floorBean.getCardCornerRadius();
        String elevation = floorBean.getCardElevation();
        // Any string that RegexUtils.isPositiveInteger rejects becomes 0, so a malformed radius or
        // elevation gives a flat, square-cornered card instead of a parse exception.
        int cornerRadiusInt = RegexUtils.isPositiveInteger(cornerRadius) ? Integer.parseInt(cornerRadius) : 0;
        int elevationInt = RegexUtils.isPositiveInteger(elevation) ? Integer.parseInt(elevation) : 0;
        cardView.setCardElevation(elevationInt);
        cardView.setRadius(cornerRadiusInt);

        // This cast requires the CardView's layout params to be RecyclerView's, which holds when
        // it is a list item's root view.
        RecyclerView.LayoutParams cardLp = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        cardLp.leftMargin = Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginLeft());
        cardLp.rightMargin = Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginRight());
        cardView.setLayoutParams(cardLp);
    }
}
