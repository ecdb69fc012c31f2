/*
 * Shows each floor as one item_floor row whose text view holds the floor's id turned into a
 * string; updateData swaps the list reference and redraws all rows.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

import java.util.List;

public class NewFloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<FloorBean> list;
    private Context mContext;
    public NewFloorAdapter(List<FloorBean> list,Context mContext){
        this.mContext=mContext;
        this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_floor,parent,false);
        return new FloorHolder(view);
    }

    /**
     * The cast always holds because onCreateViewHolder builds only FloorHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FloorHolder)holder).tv.setText(String.valueOf(list.get(position).getFloorId()));
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    public void updateData(List<FloorBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
    /**
     * Looks up the text view once per holder, so binding does not search the view tree again.
     */
    private class FloorHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        public FloorHolder(View itemView){
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
        }
    }
}
