/*
 * Binds a list of recommended goods into RecyclerView rows, each showing an image loaded by Glide
 * from ConstUtils.SHOPPING_GOOD_URL plus the item's image path, the goods name, and the price
 * after a yuan sign. The adapter keeps the caller's list object and reads it by position on every
 * bind. notifyDataChanged refills that same list in place and redraws every row, so the list given
 * to the constructor must be non-null and mutable before that method is used.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespRecommendBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    private Context context;
    private List<RespRecommendBean.DataBean> list;

    public RecommendAdapter(Context context, List<RespRecommendBean.DataBean> list){
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view=LayoutInflater.from(context).inflate(R.layout.recommend_item,null);
       return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(ConstUtils.SHOPPING_GOOD_URL+list.get(position).getImg()).into(holder.ivRecommendShopping);
        holder.tvRecommendName.setText(list.get(position).getGoods_name());
        holder.tvRecommendMoney.setText("￥ "+list.get(position).getGoods_price());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
       private ImageView ivRecommendShopping;
       private TextView tvRecommendName,tvRecommendMoney;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivRecommendShopping=itemView.findViewById(R.id.iv_recommend_shopping);
            tvRecommendName=itemView.findViewById(R.id.tv_recommend_name);
            tvRecommendMoney=itemView.findViewById(R.id.tv_recommend_money);
        }
    }

    /**
     * Clears and refills the held list instead of replacing it. Any other code holding that list
     * sees the new contents. Passing the held list itself as data empties it, because the clear
     * runs before the copy.
     */
    public void notifyDataChanged(List<RespRecommendBean.DataBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
