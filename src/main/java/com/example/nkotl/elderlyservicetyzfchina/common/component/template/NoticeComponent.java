/*
 * Renders a floor whose type is exactly "notice" as a card holding a vertically scrolling list of
 * titles, one per floor detail, and opens the matching detail through the router when a title is
 * tapped. The caller asks isSupportType to pick this component, then onCreateViewHolder to inflate
 * the item, then onBindViewHolder to fill it. Binding only happens for floors released to all
 * systems or to android. Scrolling follows window attachment: it starts in onViewAttachedToWindow
 * and stops in onViewDetachedFromWindow, so an off-screen item does not keep animating.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.AutoVerticalScrollTextView;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeComponent implements IComponent
{


    @Override
    public boolean isSupportType(List<FloorBean> data, int position)
    {
        // Exact, case-sensitive match, so a type such as "Notice" or "notices" is left to other
        // components.
        return data.get(position).getFloorType().equals("notice");
    }

    @Override
    public void onViewAttachedToWindow(Context mContext, RecyclerView.ViewHolder holder)
    {
        // The cast holds as long as the caller hands back holders this component created, since
        // onCreateViewHolder only builds NoticeViewHolder.
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        viewHolder.autoVerticalScrollTextView.startAutoScroll();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_notice,
                parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> data, int position,
                                 RecyclerView.ViewHolder holder)
    {
        FloorBean floorBean = data.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Putting the constant first keeps a null release system from throwing. Any other value
        // skips binding, so the holder keeps its inflated state or whatever its last bind left.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        {
            bindData(context,floorBean,(NoticeViewHolder) holder);
        }
    }

    /**
     * 具体布局操作
     *
     * @param floorBean
     * @param holder
     */
    private void bindData(Context context, final FloorBean floorBean, NoticeViewHolder holder)
    {
        // Card styling runs only for the "card" style; other styles leave the card's radius,
        // elevation and margins as they already are.
        if (floorBean.getFloorStyle().equals("card"))
        {
            //解析出圆角半径和阴影大小加边距
            dealCardView(floorBean, holder.cv_contain);
        }
        List<FloorDetailBean> floorDetails = floorBean.getFloorDetails();

        // Titles are collected in detail order, so the index the scroller reports on a click maps
        // straight onto getFloorDetails().
        List<String> titles = new ArrayList<>();
        for (FloorDetailBean detailBean :floorDetails)
        {
            titles.add(detailBean.getFloorDetailName());
        }
        // Clearing first keeps a recycled holder from showing the previous floor's title views
        // next to the new ones.
        holder.autoVerticalScrollTextView.removeAllViews();
        holder.autoVerticalScrollTextView.setText(16,0, Color.parseColor(
                "#008577"));
        //设置停留时长间隔
        holder.autoVerticalScrollTextView.setTextStillTime(3000);
        //设置动画时间间隔
        holder.autoVerticalScrollTextView.setAnimTime(500);
        //设置点击跳转
        holder.autoVerticalScrollTextView.setOnItemClickListener(position -> NikoyoRouter.getInstance().jump(context,floorBean.getFloorDetails().get(position)));

        //设置内容
        holder.autoVerticalScrollTextView.setTextList(titles);

    }

    /**
     * 圆角半径： @{  cardCornerRadius}
     * 阴影 @{cardElevation}
     * 左margin：@{cardMarginLeft}
     * 右margin： @{cardMarginRight}
     * @param floorBean
     * @param cv_contain
     */
    private void dealCardView(FloorBean floorBean, CardView cv_contain)
    {
        String cardCornerRadius = floorBean.getCardCornerRadius();
        String cardElevation = floorBean.getCardElevation();
        String cardMarginLeft = floorBean.getCardMarginLeft();
        String cardMarginRight = floorBean.getCardMarginRight();
        //1.更改圆角半径
        int  radius = 0;
        // Each of the four values falls back to 0 unless RegexUtils.isPositiveInteger accepts it,
        // e.g. a radius of "8" gives 8, while a rejected string leaves 0.
        if (RegexUtils.isPositiveInteger(cardCornerRadius))
        {
            radius = Integer.parseInt(cardCornerRadius);
        }
        int elevation = 0;
        if (RegexUtils.isPositiveInteger(cardElevation))
        {
            elevation = Integer.parseInt(cardElevation);
        }
        int marginLeft = 0;
        if (RegexUtils.isPositiveInteger(cardMarginLeft))
        {
            marginLeft = Integer.parseInt(cardMarginLeft);
        }
        int marginRight = 0;
        if (RegexUtils.isPositiveInteger(cardMarginRight))
        {
            marginRight = Integer.parseInt(cardMarginRight);
        }
        cv_contain.setCardElevation(elevation);
        cv_contain.setRadius(radius);

        //2.更改位置
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_contain
                .getLayoutParams();
        // The cast expects the card to be the item root laid out directly by the RecyclerView.
        // Only the left and right margins change; top and bottom keep their layout values.
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        // Setting the params again makes the new margins take effect on the next layout pass.
        cv_contain.setLayoutParams(layoutParams);


    }

    /**
     * Looks up the card and the scroller once at inflation, so each bind reuses them without
     * repeated findViewById calls.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder
    {
        CardView cv_contain;
        AutoVerticalScrollTextView autoVerticalScrollTextView;

        public NoticeViewHolder(View itemView)
        {
            super(itemView);
            cv_contain = itemView.findViewById(R.id.notice_cv_contain);
            autoVerticalScrollTextView =  itemView.findViewById(R.id
                    .notice_avst);
        }
    }

    @Override
    public void onViewDetachedFromWindow(Context mContext, RecyclerView.ViewHolder holder)
    {
        NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
        viewHolder.autoVerticalScrollTextView.stopAutoScroll();
    }


    @Override
    public void onViewRecycled(Context mContext, RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public boolean isRefreshed(List<FloorBean> data, int position)
    {
        return false;
    }
}
