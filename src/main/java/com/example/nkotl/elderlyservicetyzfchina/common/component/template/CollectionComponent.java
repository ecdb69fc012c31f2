/*
 * Renders collection floors as a card holding main and sub titles, an optional "more" link, and a
 * nested RecyclerView of the floor's items. bindData styles the card through shared utility
 * classes, then picks a layout manager and child adapter from the floor's row and column counts. A
 * single row scrolls horizontally, a single column stacks vertically, and anything larger becomes
 * a grid. A new layout manager and adapter are built on each bind, so a bound floor replaces the
 * previous floor's items in a recycled holder.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.adapter.CollectionHorizontalChildAdapter;
import com.example.nkotl.elderlyservicetyzfchina.common.component.adapter.CollectionVerticalChildAdapter;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FitViewUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TitleSetUtil;

import java.util.List;

/**
 * 合集类型组件
 */
public class CollectionComponent implements IComponent {
    /**
     * Matches any floor type containing "collection".
     */
    @Override
    public boolean isSupportType(List<FloorBean> floorBeans, int position) {
        FloorBean floorBean = floorBeans.get(position);
        return floorBean.getFloorType().contains("collection");
    }

    @Override
    public boolean isRefreshed(List<FloorBean> floorBeans, int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new CollectionHolder(LayoutInflater.from(context).inflate(R.layout.component_item_collection, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Floors not released for "all" or "android" are left unbound.
     */
    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floorBeans, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = floorBeans.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)) {
            bindData(context, floorBean, (CollectionHolder) holder);
        }
    }

    /**
     * Card styling is applied whatever the floor style is, and the corner radius is always forced
     * to 0.
     */
    private void bindData(final Context context, final FloorBean floorBean, CollectionHolder collectionHolder) {
        //阴影
        int elevation = Str2DigitUtil.getIntByStr(floorBean.getCardElevation(), 0);
        collectionHolder.cvCollection.setCardElevation(elevation);
        collectionHolder.cvCollection.setRadius(0);
        //边距
        int marginLeft = Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginLeft());
        int marginRight = Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginRight());
        // The width fills the parent and the height wraps the content, with the converted side
        // margins and no vertical margins.
        FitViewUtil.setViewAdapter(collectionHolder.cvCollection, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                marginLeft, 0, marginRight, 0);
        //标题
        TitleSetUtil.setMainTitle(floorBean, collectionHolder.tvMainTitle);
        TitleSetUtil.setSubTitle(floorBean, collectionHolder.tvSubTitle);
        //更多跳转按钮
        if("更多".equals(floorBean.getMoreName())){
            collectionHolder.llMore.setVisibility(View.VISIBLE);
            collectionHolder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NikoyoRouter.getInstance().jumpWebView(context, "", floorBean.getMoreUrl());
                }
            });
        } else {
            collectionHolder.llMore.setVisibility(View.GONE);
        }
        //item展示
        double rows = Str2DigitUtil.getDoubleByStr(floorBean.getRows(), 1);
        double cols = Str2DigitUtil.getDoubleByStr(floorBean.getCols(), 1);
        // Rows are checked first, so rows 1 with cols 4 still gives a single horizontal line and
        // the column count is ignored.
        if (rows <= 1) {//横向一排展示
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            collectionHolder.rvCollection.setLayoutManager(layoutManager);
            CollectionHorizontalChildAdapter collectionChildAdapter = new CollectionHorizontalChildAdapter(context, floorBean);
            collectionHolder.rvCollection.setAdapter(collectionChildAdapter);
        } else if (cols <= 1) {//竖向一列展示
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            collectionHolder.rvCollection.setLayoutManager(layoutManager);
            CollectionVerticalChildAdapter collectionChildAdapter = new CollectionVerticalChildAdapter(context, floorBean);
            collectionHolder.rvCollection.setAdapter(collectionChildAdapter);
        } else {//X列Y行展示
            // Fractional column counts round up: rows 2 and cols 2.5 give a 3-span grid.
            GridLayoutManager layoutManager = new GridLayoutManager(context, (int) Math.ceil(cols));//不管几行 列数是一定的
            collectionHolder.rvCollection.setLayoutManager(layoutManager);
            // The multi-column grid reuses the horizontal child adapter, not the vertical one.
            CollectionHorizontalChildAdapter collectionChildAdapter = new CollectionHorizontalChildAdapter(context, floorBean);
            collectionHolder.rvCollection.setAdapter(collectionChildAdapter);
        }
    }

    /**
     * Caches the views from component_item_collection so they can be reused across binds.
     */
    private class CollectionHolder extends RecyclerView.ViewHolder {
        private TextView tvMainTitle, tvSubTitle;
        private LinearLayout llMore;
        private RecyclerView rvCollection;
        private CardView cvCollection;

        public CollectionHolder(View itemView) {
            super(itemView);
            tvMainTitle = itemView.findViewById(R.id.tv_mainTitle);
            tvSubTitle = itemView.findViewById(R.id.tv_subTitle);
            llMore = itemView.findViewById(R.id.ll_more);
            rvCollection = itemView.findViewById(R.id.rv_collection);
            cvCollection = itemView.findViewById(R.id.cv_collection);
        }
    }
}
