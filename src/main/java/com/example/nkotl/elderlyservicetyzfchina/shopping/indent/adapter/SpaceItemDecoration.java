/*
 * Adds even spacing around items in a grid of spanCount columns. The column comes from the adapter
 * position modulo spanCount, and the spacing is split between left and right insets so that every
 * column loses the same width. includeEdge chooses whether the outer left, right, top and bottom
 * edges get spacing as well.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int  spacing;
    private boolean includeEdge;
    private int spanCount;

    public SpaceItemDecoration(int spanCount,int spacing,boolean includeEdge){
        this.spanCount=spanCount;
        this.spacing=spacing;
        this.includeEdge=includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount; // 计算出当前为第几列

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 30/10,
        // 20/20 and 10/30. Each column gives up 40, and every gap between columns is 30.
        if (includeEdge) {

            //设置左边距
            outRect.left = spacing - column * spacing / spanCount;

            //设置右边距
            outRect.right =  (column + 1) * spacing / spanCount;

            // 设置头边距
            if (position < spanCount) {
                // Only the first row gets top spacing here, because each item's bottom spacing
                // already separates it from the row below.
                outRect.top = spacing;
            }

            //设置底边距
            outRect.bottom = spacing;
        } else {
            // 设置左边距
            outRect.left = column * spacing / spanCount;

            // 设置右边距
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            // 设置头边据
            if (position >= spanCount) {
                // Every row except the first gets top spacing, so the first row touches the top
                // and the rows below it are separated.
                outRect.top = spacing;
            }
        }

    }

}
