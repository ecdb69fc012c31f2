/*
 * Shows the goods of one order as rows, taking that order from the first element of the given
 * list. For each goods entry, binding picks which of the status text, left button and right button
 * show, their labels and the action types behind them, first from the goods' goods_status and then
 * from the order's order_status. The chosen types pass through the shared leftType and rightType
 * fields into per-row locals, which the click handlers send to the left and right listeners with
 * the row position. notifyGoodsChanged refills both lists from a new response and redraws.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

import java.util.ArrayList;
import java.util.List;

public class IndentInfoAdapter extends RecyclerView.Adapter<IndentInfoAdapter.ViewHolder> {

    /**
     * Never null after construction; only element 0 is read, as the order whose status applies to
     * every row.
     */
    private List<RespIndentListBean.DataBean> beans;
    private Context context;
    /**
     * Shared by all binds and never reset; each starts empty and holds the value stored by the
     * latest bind that set it.
     */
    private String leftType="";
    private String rightType="";

    /**
     * Taken from the first order's getGoods_list(); if that returns null, getItemCount treats it
     * as zero rows.
     */
    private List<RespIndentListBean.DataBean.GoodsListBean> goods;

    public IndentInfoAdapter(Context context, List<RespIndentListBean.DataBean> beans) {
        this.context = context;
        this.beans = beans == null ? new ArrayList<>() : beans;
        // The check uses the argument, not the field: a null or empty list gives a new empty goods
        // list.
        if(beans==null||beans.size()==0){
            goods=new ArrayList<>();
        }else{
            goods=beans.get(0).getGoods_list();
        }
    }

    private itemLeftClickListener leftClickListener;

    public void setLeftClickListener(itemLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    private itemRightClickListener rightClickListener;

    public void setRightClickListener(itemRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indent_info_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image address is ConstUtils.SHOPPING_GOOD_URL followed directly by the goods'
        // goods_img value.
        Glide.with(context).load(ConstUtils.SHOPPING_GOOD_URL + goods.get(position).getGoods_img()).into(holder.ivShoppingImg);
        holder.tvShoppingName.setText(goods.get(position).getGoods_name());
        holder.tvShoppingSpecification.setText("规格：" + goods.get(position).getGoods_sku());
        holder.tvShoppingPrice.setText("￥  "+goods.get(position).getGoods_price());

        // goods_status "5" or "6" outranks everything: both buttons hide and only the status text
        // shows "已申请退货，请等待客服确认". Otherwise "7" shows only "审核已通过", and any other goods status
        // falls through to the order-status checks.
        if(!(goods.get(position).getGoods_status().equals("5")||goods.get(position).getGoods_status().equals("6"))){//退款

            if(goods.get(position).getGoods_status().equals("7")){//审核通过
                holder.tvShoppingEvaluate.setVisibility(View.GONE);
                holder.tvShoppingAfter.setVisibility(View.GONE);

                holder.tvShoppingStatus.setVisibility(View.VISIBLE);
                holder.tvShoppingStatus.setText("审核已通过");
            }else{
                // Every row reads the same order status from element 0. "待付款" shows both buttons,
                // left "取消订单" with type cancelIndent and right "付款" with type payment, whatever
                // the goods status.
                if(beans.get(0).getOrder_status().equals("待付款")){//待付款
                    holder.tvShoppingEvaluate.setVisibility(View.VISIBLE);
                    holder.tvShoppingAfter.setVisibility(View.VISIBLE);

                    holder.tvShoppingStatus.setVisibility(View.GONE);
                    holder.tvShoppingEvaluate.setText("付款");
                    holder.tvShoppingAfter.setText("取消订单");

                    leftType="cancelIndent";
                    rightType="payment";
                }else if(!(beans.get(0).getOrder_status().equals("已取消")||beans.get(0).getOrder_status().equals("已关闭"))){
                    // "已完成" shows only the left button, "申请售后" with type afterSales, for any goods
                    // status.
                    if(beans.get(0).getOrder_status().equals("已完成")){
                        holder.tvShoppingEvaluate.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setVisibility(View.VISIBLE);

                        holder.tvShoppingStatus.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setText("申请售后");
                        leftType="afterSales";
                    }else if(beans.get(0).getOrder_status().equals("已收货")&&goods.get(position).getGoods_status().equals("4")){
                        holder.tvShoppingEvaluate.setVisibility(View.VISIBLE);
                        holder.tvShoppingAfter.setVisibility(View.VISIBLE);

                        holder.tvShoppingStatus.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setText("申请售后");
                        holder.tvShoppingEvaluate.setText("去评价");
                        leftType="afterSales";
                        rightType="evaluate";
                    }else if(goods.get(position).getGoods_status().equals("4")){
                        holder.tvShoppingEvaluate.setVisibility(View.VISIBLE);
                        holder.tvShoppingAfter.setVisibility(View.VISIBLE);

                        holder.tvShoppingStatus.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setText("申请售后");
                        holder.tvShoppingEvaluate.setText("确认收货");
                        leftType="afterSales";
                        rightType="confirm";
                    }else if(goods.get(position).getGoods_status().equals("3")){
                        holder.tvShoppingEvaluate.setVisibility(View.VISIBLE);
                        holder.tvShoppingAfter.setVisibility(View.VISIBLE);

                        holder.tvShoppingStatus.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setText("申请售后");
                        holder.tvShoppingEvaluate.setText("确认收货");
                        leftType="afterSales";
                        rightType="confirm";
                    }else if(goods.get(position).getGoods_status().equals("1")){
                        holder.tvShoppingEvaluate.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setVisibility(View.VISIBLE);

                        holder.tvShoppingStatus.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setText("申请售后");
                        leftType="afterSales";
                    }else{
                        holder.tvShoppingEvaluate.setVisibility(View.GONE);
                        holder.tvShoppingAfter.setVisibility(View.GONE);

                        holder.tvShoppingStatus.setVisibility(View.GONE);
                    }
                }else{
                    holder.tvShoppingEvaluate.setVisibility(View.GONE);
                    holder.tvShoppingAfter.setVisibility(View.GONE);

                    holder.tvShoppingStatus.setVisibility(View.GONE);
                }
            }
        }else{
            holder.tvShoppingEvaluate.setVisibility(View.GONE);
            holder.tvShoppingAfter.setVisibility(View.GONE);

            holder.tvShoppingStatus.setVisibility(View.VISIBLE);
            holder.tvShoppingStatus.setText("已申请退货，请等待客服确认");
        }

        //按钮类型按本条商品绑定时的值保存
        String itemLeftType=leftType;
        String itemRightType=rightType;
        // The left action is the tvShoppingAfter button and the right is tvShoppingEvaluate; each
        // sends its saved type with the position captured at bind.
        holder.tvShoppingAfter.setOnClickListener(v->{//左
            if (null!= leftClickListener){
                leftClickListener.leftClick(itemLeftType,position);
            }
        });
        holder.tvShoppingEvaluate.setOnClickListener(v->{//右
            if (null!= rightClickListener){
                rightClickListener.rightClick(itemRightType,position);
            }
        });

        // A null post_num shows the placeholder "暂无" after the label instead of a number.
        holder.tvShoppingWaybill.setText(goods.get(position).getPost_num() == null ? "运单号：暂无" : "运单号：" + goods.get(position).getPost_num());
    }

    @Override
    public int getItemCount() {
        // A null goods list gives zero rows.
        return goods == null ? 0 : goods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivShoppingImg;
        private TextView tvShoppingName;
        private TextView tvShoppingPrice;
        private TextView tvShoppingSpecification;
        private TextView tvShoppingWaybill;
        private TextView tvShoppingEvaluate;
        private TextView tvShoppingAfter;
        private RelativeLayout rlIndentInfoBtn;
        private TextView tvShoppingStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivShoppingImg = itemView.findViewById(R.id.iv_shopping_img);
            tvShoppingName = itemView.findViewById(R.id.tv_shopping_name);
            tvShoppingPrice = itemView.findViewById(R.id.tv_shopping_price);
            tvShoppingSpecification = itemView.findViewById(R.id.tv_shopping_specification);
            tvShoppingWaybill = itemView.findViewById(R.id.tv_shopping_waybill);
            tvShoppingEvaluate = itemView.findViewById(R.id.tv_shopping_evaluate);
            tvShoppingAfter = itemView.findViewById(R.id.tv_shopping_after);
            tvShoppingStatus=itemView.findViewById(R.id.tv_shopping_status);
            rlIndentInfoBtn=itemView.findViewById(R.id.rl_indent_info_btn);
        }
    }

    /**
     * 左按钮接口
     */
    public interface itemLeftClickListener{
        void leftClick(String type,int position);
    }

    /**
     * 右按钮接口
     */
    public interface itemRightClickListener{
        void rightClick(String type,int position);
    }

    /**
     * Both lists are cleared and refilled in place; newGoods needs at least one element, because
     * the goods of element 0 are copied into goods.
     */
    public void notifyGoodsChanged(List<RespIndentListBean.DataBean> newGoods) {
        beans.clear();
        goods.clear();
        beans.addAll(newGoods);
        goods.addAll(newGoods.get(0).getGoods_list());
        notifyDataSetChanged();
    }
}
