/*
 * Binds the detail entries of one floor as equal-width cards in a horizontal row, each with a
 * picture, a caption and a click that opens the entry's URL in a web view. The card width is the
 * screen width minus the floor's card margins, divided by the floor's column count, and it is
 * recomputed on every bind. The floor passed to the constructor is the only data source, and the
 * item count follows its detail list.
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
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;

/**
 * Package Name:com.example.nkotl.elderlyservicetyzfchina.common.component.adapter
 * @Description: 组合
 */
public class CollectionHorizontalChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used both to inflate item layouts and as the launch context handed to the router on click.
     */
    private Context mContext;
    // 该模块的数据信息
    private FloorBean floorBean;

    public CollectionHorizontalChildAdapter(Context mContext, FloorBean floorBean) {
        this.mContext = mContext;
        this.floorBean = floorBean;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionChildHolder(LayoutInflater.from(mContext).inflate(R.layout.component_item_collection_horizontal_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CollectionChildHolder vh = (CollectionChildHolder) holder;
        // 并设置cardView属性
        if (floorBean.getFloorStyle().equals("card")) {
            // Only the "card" floor style applies the floor's card settings to the item's
            // CardView; other styles skip this step.
            CardSetInfoUtil.dealCardView(floorBean, vh.cardView);
        }

        // 先算出总宽度
        double all = ScreenUtils.getScreenWidth() -
                Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginLeft()) * (int) Math.ceil(Str2DigitUtil.getDoubleByStr(floorBean.getCols(), 1))
                - Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginRight());
        // The width left after one left margin per column and one right margin is split evenly
        // over the columns, with the column count rounded up. For example, on a 750 px screen with
        // margins that convert to 20 px and cols "2.5" (rounded to 3): 750 - 60 - 20 = 670, so
        // each card is 223 px.
        int childWidth = (int) (all / (int) Math.ceil(Str2DigitUtil.getDoubleByStr(floorBean.getCols(), 1)));
        // Margins go in left, top, right, bottom order. Every card but the last takes the floor's
        // left-margin value as its right-hand gap, so the last card ends flush. All cards get the
        // same scaled 10-unit bottom margin.
        if (position < floorBean.getFloorDetails().size() - 1) {
            // 在小于总长度的时候，使用左右边界
            FitViewUtil.setViewAdapter(vh.cardView, childWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginLeft()), FitViewUtil.calculationHeightValue(10));
        } else {
            // 只用下边界
            FitViewUtil.setViewAdapter(vh.cardView, childWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, FitViewUtil.calculationHeightValue(10));
        }

        final FloorDetailBean bean = floorBean.getFloorDetails().get(position);

        // The picture keeps a 2.3:1 width-to-height ratio, so a 223 px card gets an image 96 px
        // high (223 / 2.3 = 96.9, truncated).
        int image_w_h = (int) (childWidth / 2.3f);
        FitViewUtil.setViewAdapter(vh.iv, childWidth, image_w_h);
        // The image is requested at the same width and height it is laid out at.
        LoadImageUtil.loadImageByPicasso(bean.getAppImgPath(), childWidth, image_w_h, R.drawable.web_core_error, vh.iv);
        vh.tv.setTextColor(Color.parseColor("#3D3B38"));
        vh.tv.setText(bean.getFloorDetailName());
        vh.tv.setTextSize(13);
        // The gap scales against a 750-wide design using integer math: a 1080 px screen gives
        // 10800 / 750 = 14 px. The same value fills all four trailing values of the caption layout
        // call.
        int space = ScreenUtils.getScreenWidth() * 10 / 750;
        FitViewUtil.setViewAdapter(vh.tv, childWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0,
                space, space,space, space);

        // 整个item的点击事件
        holder.itemView.setOnClickListener(v -> {
            // 这个时候的路由跳转是采用模块下面的子模块部分的路由，所以传值使用的是FloorDetailBean中的数据
            // 如果是在模块中配置的路由，那么这里传值的时候使用的就应该是FloorBean中的数据
            if (bean.getPushType().equals("web")) { // 网页跳转
                // Both the "web" and "zip" push types open the detail URL in the web view with an
                // empty title. Any other push type leaves the click doing nothing.
                NikoyoRouter.getInstance().jumpWebView(mContext, "", bean.getFloorDetailUrl());
            } else if (bean.getPushType().equals("zip")) { // 离线跳转
                NikoyoRouter.getInstance().jumpWebView(mContext, "", bean.getFloorDetailUrl());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 while the floor or its detail list is null, so a floor without details shows
        // no items.
        return floorBean != null && floorBean.getFloorDetails() != null ? floorBean.getFloorDetails().size() : 0;
    }

}
