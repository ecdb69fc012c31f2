/*
 * Claims any floor whose type contains "service" and, on bind, gives the holder's inner
 * RecyclerView a horizontal LinearLayoutManager. Binding is limited to floors released to all
 * systems or to android. The attach, detach and recycle callbacks do nothing, and isRefreshed
 * reports false.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

import java.util.List;

public class SegmentBtnComponent implements IComponent
{

    @Override
    public boolean isSupportType(List<FloorBean> data, int position)
    {
        FloorBean floorBean = data.get(position);
        String floorType = floorBean.getFloorType();
        // Substring match, so any floor type containing "service" anywhere selects this component,
        // whatever comes before or after it.
        if(floorType.contains("service")) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_rich_text,
                parent, false);
        return new SegmentBtnHolder(view);
    }
    @Override
    public void onViewAttachedToWindow(Context mContext, RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> data, int position, RecyclerView.ViewHolder holder)
    {
        FloorBean floorBean = data.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Putting the constant first keeps a null release system from throwing; any other value
        // skips binding entirely.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        {
            bindData(context, floorBean, (SegmentBtnHolder) holder);
        }
    }

    private void bindData(Context context, FloorBean floorBean, SegmentBtnHolder holder)
    {
        //操作RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // A new manager is built on every bind and replaces any set by an earlier bind of a
        // recycled holder, so the children lay out in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvBtn.setLayoutManager(layoutManager);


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

    private class SegmentBtnHolder extends RecyclerView.ViewHolder
    {

        private RecyclerView rvBtn;

        public SegmentBtnHolder(View itemView)
        {
            super(itemView);
            rvBtn = itemView.findViewById(R.id.rv_btn);

        }
    }
}
