/*
 * Feeds a RecyclerView of floor rows by handing every adapter callback to the shared
 * ComponentManager. The manager chooses each row's view type, builds its holder, binds it with the
 * list and reacts when the holder is attached to or detached from the window. The adapter itself
 * only owns the floor list and the Context it passes along.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.ComponentControl;
import com.example.nkotl.elderlyservicetyzfchina.common.component.ComponentManager;

import java.util.List;

public class FloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FloorBean> mList;
    private Context                          mContext;
    private ComponentManager componentManager;

    public FloorAdapter(List<FloorBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        // The manager is fetched once from the ComponentControl singleton and the field is never
        // reassigned, so every callback below goes to that same instance.
        componentManager= ComponentControl.getInstance().getComponentManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return componentManager.onCreateViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        componentManager.onBindViewHolder(mContext, mList, position, holder);
    }

    /**
     * The manager derives the type from the list and position, and RecyclerView passes that same
     * value back to onCreateViewHolder as viewType.
     */
    @Override
    public int getItemViewType(int position) {
       return componentManager.getItemViewType(mList,position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        componentManager.onViewDetachedFromWindow(mContext,holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        componentManager.onViewAttachedToWindow(mContext,holder);
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Keeps the given list by reference and redraws every row; a null list shows no rows because
     * getItemCount then returns 0.
     */
    public void updateData(List<FloorBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Asks the manager about each row in turn and refreshes a row only when the returned value
     * equals that row's own index; any other value leaves the row untouched. Does nothing while
     * the list is null.
     */
    public void notifyPartComponent() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                int position = componentManager.notifyPartComponent(mList, i);
                if (i == position) {
                    notifyItemChanged(position);
                }
            }
        }
    }

}
