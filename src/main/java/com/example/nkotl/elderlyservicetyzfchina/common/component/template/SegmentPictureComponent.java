/*
 * Shows a "segment" floor whose tabbar is "1" as a two-column grid of its details through
 * SegmentChildAdapter, and opens a tapped item's URL through the web route. isSupportType shares
 * segment floors with SegmentZipComponent, which takes tabbar "0", so each tabbar value selects at
 * most one of the two. Each bind creates a fresh layout manager and adapter for the holder's inner
 * RecyclerView.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.adapter.SegmentChildAdapter;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

import java.util.List;

/**
 * 分段的组件
 * floorType：包含segment
 * tabbar:为1时使用此组件
 */
public class SegmentPictureComponent implements IComponent
{

    @Override
    public boolean isSupportType(List<FloorBean> data, int position)
    {
        //判定tabber的数值
        FloorBean floorBean = data.get(position);
        String floorType = floorBean.getFloorType();
        String tabbar = floorBean.getTabbar();
        // The type is matched as a substring and tabbar exactly. With the constant first, a null
        // tabbar just returns false, and a tabbar other than "0" or "1" matches neither segment
        // component.
        if (floorType.contains("segment") && "1".equals(tabbar))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout
                        .component_item_segment_picture,
                parent, false);
        return new SegmentHolder(view);
    }
    @Override
    public void onViewAttachedToWindow(Context mContext, RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> data, int position,
                                 RecyclerView.ViewHolder holder)
    {
        FloorBean floorBean = data.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Only floors released to all systems or to android are bound; others leave the grid as it
        // was.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        {
            bindData(context, floorBean, (SegmentHolder) holder);
        }

    }

    private void bindData(Context context, FloorBean floorBean, SegmentHolder holder)
    {
        //设置recyclerView的内容
        GridLayoutManager layoutManager = new GridLayoutManager(context,2);
        // Two spans, so details fill rows of two, e.g. five details give three rows, with the last
        // row holding one item.
        holder.rvSegment.setLayoutManager(layoutManager);

        // The adapter receives the whole floor and is rebuilt on each bind, so a recycled holder
        // does not show the previous floor's items.
        final SegmentChildAdapter adapter = new SegmentChildAdapter(context, floorBean);
        //关闭嵌套滑动
        holder.rvSegment.setNestedScrollingEnabled(false);

        holder.rvSegment.setAdapter(adapter);

        // The click position indexes the floor details directly, which relies on the adapter
        // listing them in the same order. The URL travels under the "KeyUrl" key to the route
        // path.
        adapter.setmOnRecyclerViewItemClick((view, position) ->
        {
            Bundle bundle = new Bundle();
            bundle.putString("KeyUrl", floorBean.getFloorDetails().get(position).getFloorDetailUrl());
            NikoyoRouter.getInstance().jump("/common/fragment/zipWebActivity", bundle);
        });

    }


    @Override
    public void onViewDetachedFromWindow(Context mContext, RecyclerView.ViewHolder holder)
    {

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

    private class SegmentHolder extends RecyclerView.ViewHolder
    {

        private RecyclerView rvSegment;

        public SegmentHolder(View itemView)
        {
            super(itemView);
            rvSegment = itemView.findViewById(R.id.rv_segment);
        }
    }
}
