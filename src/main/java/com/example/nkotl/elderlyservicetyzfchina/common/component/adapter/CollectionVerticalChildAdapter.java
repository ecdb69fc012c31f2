/*
 * Binds one floor's detail entries as vertical-list items, each an image sized from a fixed
 * fraction of the screen width plus a caption, with a click that opens the entry's URL in a web
 * view. Unlike the horizontal adapter, sizes ignore the floor's column and margin settings. Only
 * the card style and the detail list are read from the floor.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.viewholder.CollectionChildHolder;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.CardSetInfoUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FitViewUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;

/**
 * Package Name:com.example.nkotl.elderlyservicetyzfchina.common.component.adapter
 * @Description: 组合
 */
public class CollectionVerticalChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    // 该模块的数据信息
    private FloorBean floorBean;

    public CollectionVerticalChildAdapter(Context mContext, FloorBean floorBean) {
        this.mContext = mContext;
        this.floorBean = floorBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionChildHolder(LayoutInflater.from(mContext).inflate(R.layout.component_item_collection_vertical_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CollectionChildHolder vh = (CollectionChildHolder) holder;
        // The detail is fetched once here and reused by the image, the caption and the click
        // handler of this bind.
        final FloorDetailBean bean = floorBean.getFloorDetails().get(position);
        // 添加上背景颜色
        if (floorBean.getFloorStyle().equals("card")) {
            CardSetInfoUtil.dealCardView(floorBean, vh.cardView);
        }

        // 先算出item的宽度
        int childWidth = (int) (ScreenUtils.getScreenWidth() * 0.33043477f);
        // The height keeps a 114:76 width-to-height ratio. On a 1080 px screen the width is
        // (int)(1080 × 0.33043477) = 356, and the height is 356 × 76 / 114 = 237 with integer
        // division.
        int childHeight = childWidth * 76 / 114;
        int top = FitViewUtil.calculationHeightValue(12);
        // This horizontal gap is derived with the height scaler, not the width one, so it follows
        // the vertical scale factor.
        int left = FitViewUtil.calculationHeightValue(10);
        // The image gets equal left and right margins and equal top and bottom margins.
        FitViewUtil.setViewAdapter(vh.iv, childWidth, childHeight, left, top,
                left, top);
        LoadImageUtil.loadImageByPicasso(bean.getAppImgPath(), childWidth, childHeight, R.drawable.web_core_error, vh.iv);
        vh.tv.setTextColor(Color.parseColor("#3D3B38"));
        vh.tv.setText(bean.getFloorDetailName());
        vh.tv.setTextSize(13);
        // The caption wraps its text, has the image's top margin above it and a scaled 5-unit
        // right margin.
        int space = FitViewUtil.calculationWidthValue(5);
        FitViewUtil.setViewAdapter(vh.tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, top,
                space, 0);

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // 这个时候的路由跳转是采用模块下面的子模块部分的路由，所以传值使用的是FloorDetailBean中的数据
            // 如果是在模块中配置的路由，那么这里传值的时候使用的就应该是FloorBean中的数据
            if (bean.getPushType().equals("web")) { // 网页跳转
                // Both "web" and "zip" details open the detail URL in the web view with an empty
                // title; other push types are ignored.
                NikoyoRouter.getInstance().jumpWebView(mContext, "", bean.getFloorDetailUrl());
            } else if (bean.getPushType().equals("zip")) { // 离线跳转
                NikoyoRouter.getInstance().jumpWebView(mContext, "", bean.getFloorDetailUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        // No floor or no detail list means zero items.
        return floorBean != null && floorBean.getFloorDetails() != null ? floorBean.getFloorDetails().size() : 0;
    }

}
