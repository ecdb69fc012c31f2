/*
 * Renders the goods of one order as RecyclerView rows: an image, the name, the spec after a "规格："
 * label, the price after a yuan sign, and the quantity as "x N". The caller's list is kept and
 * read by position each time a row is bound. notifyGoodsChanged refills that same list in place
 * before a full redraw, which needs a non-null, mutable list.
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
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

import java.util.List;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ViewHolder> {

    private Context context;
    private List<RespIndentListBean.DataBean.GoodsListBean> goods;

    public ShoppingAdapter(Context context,List<RespIndentListBean.DataBean.GoodsListBean> goods){
        this.context=context;
        this.goods=goods;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.shopping_good_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image URL is the shared goods base URL joined directly with the item's relative
        // image path, with no separator added here.
        Glide.with(context).load(ConstUtils.SHOPPING_GOOD_URL+goods.get(position).getGoods_img()).into(holder.ivShoppingImg);
        holder.tvShoppingName.setText(goods.get(position).getGoods_name());
        holder.tvShoppingSpecification.setText("规格："+goods.get(position).getGoods_sku());
        holder.tvShoppingPrice.setText("￥  "+goods.get(position).getGoods_price());
        holder.tvShoppingQuantity.setText("x "+goods.get(position).getQuantity());
    }

    @Override
    public int getItemCount() {
        // A null goods list shows as an empty list instead of failing, so the adapter can be set
        // before the order data loads.
        return goods == null  ? 0 : goods.size();
    }

    class ViewHolder extends  RecyclerView.ViewHolder{

        private ImageView ivShoppingImg;
        private TextView tvShoppingName,tvShoppingSpecification,tvShoppingPrice,tvShoppingQuantity;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivShoppingImg=itemView.findViewById(R.id.iv_shopping_img);
            tvShoppingName=itemView.findViewById(R.id.tv_shopping_name);
            tvShoppingPrice=itemView.findViewById(R.id.tv_shopping_price);
            tvShoppingQuantity=itemView.findViewById(R.id.tv_shopping_quantity);
            tvShoppingSpecification=itemView.findViewById(R.id.tv_shopping_specification);
        }
    }

    /**
     * The held list is cleared before data is copied in. Callers must pass a different list
     * object, because passing the adapter's own list would leave it empty. Every row is then
     * rebound.
     */
    public void notifyGoodsChanged(List<RespIndentListBean.DataBean.GoodsListBean> data) {
        goods.clear();
        goods.addAll(data);
        notifyDataSetChanged();
    }
}
