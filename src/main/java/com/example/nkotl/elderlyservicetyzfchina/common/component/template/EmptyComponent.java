/*
 * Supplies a component that matches no floor, renders a bare View, and binds nothing.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

import java.util.List;

public class EmptyComponent implements IComponent {

    /**
     * Always false, so type matching on its own never selects this component.
     */
    @Override
    public boolean isSupportType(List<FloorBean> floorBeans, int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        // A plain View is created in code rather than inflated from a layout, so the item shows
        // nothing.
        return new EmptyViewHolder(new View(context));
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

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floorBeans, int position, RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean isRefreshed(List<FloorBean> floorBeans, int position) {
        return false;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
