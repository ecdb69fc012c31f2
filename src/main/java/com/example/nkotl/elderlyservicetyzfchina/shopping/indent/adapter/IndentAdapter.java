/*
 * Shows a list of orders, one row per order with its number, status, time, item count, total and a
 * nested list of its goods built with ShoppingAdapter. The order's status string decides whether
 * the action bar shows and what the main button says, and that button's text in turn decides the
 * type string sent to SureClickListener. Row, cancel and action taps go to listeners set from
 * outside with the order number, plus the bound position for cancel and action. notifyGoodsChanged
 * refills the constructor's list in place and redraws every row.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

import java.util.List;

public class IndentAdapter extends RecyclerView.Adapter<IndentAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the clear and addAll in notifyGoodsChanged change the caller's list as
     * well.
     */
    private List<RespIndentListBean.DataBean> list;

    private ItemClickListener itemClickListener;
    private CancelClickListener cancelClickListener;
    private SureClickListener sureClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setSureClickListener(SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    public IndentAdapter(Context context, List<RespIndentListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.indent_shopping_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvIndentCode.setText(list.get(position).getOrder_num());//订单编号
        holder.tvIndentStatus.setText(list.get(position).getOrder_status());//订单状态
        holder.tvIndentTime.setText(list.get(position).getAdd_time());//下单时间
        holder.tvIndentNum.setText("共" + list.get(position).getQuantity() + "件");//商品数量
        holder.tvIndentMoney.setText("￥" + list.get(position).getTotal_amount());//商品总价格
        // A fresh ShoppingAdapter and LinearLayoutManager are built on every bind, so the nested
        // list always shows the goods of the order now at this position.
        ShoppingAdapter shoppingAdapter = new ShoppingAdapter(context, list.get(position).getGoods_list());
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        holder.rvShopping.setLayoutManager(linearLayout);
        holder.rvShopping.setAdapter(shoppingAdapter);//具体商品信息

        // order_status must be non-null here. "待付款" shows the bar with both buttons and "去付款";
        // "已发货" hides the cancel button and shows "确认收货"; any other status hides the whole bar.
        if (list.get(position).getOrder_status().equals("待付款")) {
            holder.rlGoMoney.setVisibility(View.VISIBLE);//前往付款的按钮
            holder.tvIndentUnPayment.setVisibility(View.VISIBLE);
            holder.tvIndentPayment.setText("去付款");
        }else if(list.get(position).getOrder_status().equals("已发货")){
            holder.rlGoMoney.setVisibility(View.VISIBLE);//前往付款的按钮
            holder.tvIndentUnPayment.setVisibility(View.GONE);
            holder.tvIndentPayment.setText("确认收货");
        }else {//其他情况都不显示、
            holder.rlGoMoney.setVisibility(View.GONE);//前往付款的按钮
        }

        //整个item的点击事件，跳转到详情页面
        holder.llItemView.setOnClickListener(v->{
            if(null !=itemClickListener){
                // Tapping the row passes only the order number, with no position.
                itemClickListener.itemClick(list.get(position).getOrder_num());//订单号
            }
        });
        //取消订单
        holder.tvIndentUnPayment.setOnClickListener(v->{
            if(null != cancelClickListener){
                // The position captured at bind time is passed alongside the order number.
                cancelClickListener.cancelClick(list.get(position).getOrder_num(),position);
            }
        });

        //商品列表的触摸事件交给整个item处理
        holder.rvShopping.setOnTouchListener((view,  motionEvent)-> {
            // When itemView handles the event this returns true, which stops the nested list from
            // processing that touch itself.
            return holder.itemView.onTouchEvent(motionEvent);
        });

        //去付款或确认收货
        holder.tvIndentPayment.setOnClickListener(v->{
            if(null !=sureClickListener){
                // The type is read from the button text set during binding: "去付款" gives "payment",
                // "确认收货" gives "confirm", and any other text leaves it empty.
                String type="";
                if(holder.tvIndentPayment.getText().equals("去付款")){
                    type="payment";
                }else if(holder.tvIndentPayment.getText().equals("确认收货")){
                    type="confirm";
                }
                sureClickListener.sureClick(list.get(position).getOrder_num(),type,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItemView;
        private TextView tvIndentCode;
        private TextView tvIndentStatus;
        private RecyclerView rvShopping;
        private TextView tvIndentTime;
        private TextView tvIndentNum;
        private TextView tvIndentMoney;
        private RelativeLayout rlGoMoney;
        private TextView tvIndentUnPayment;
        private TextView tvIndentPayment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItemView=itemView.findViewById(R.id.ll_item_view);
            tvIndentCode = itemView.findViewById(R.id.tv_indent_code);
            tvIndentStatus = itemView.findViewById(R.id.tv_indent_status);
            rvShopping = itemView.findViewById(R.id.rv_shopping);
            tvIndentTime = itemView.findViewById(R.id.tv_indent_time);
            tvIndentNum = itemView.findViewById(R.id.tv_indent_num);
            tvIndentMoney = itemView.findViewById(R.id.tv_indent_money);
            rlGoMoney = itemView.findViewById(R.id.rl_go_money);
            tvIndentUnPayment = itemView.findViewById(R.id.tv_indent_unpayment);
            tvIndentPayment = itemView.findViewById(R.id.tv_indent_gopayment);
        }
    }

    /**
     * 整个item的点击
     */
    public interface ItemClickListener{
        void itemClick(String indentNum);
    }

    /**
     * 作废点击
     */
    public interface CancelClickListener{
        void cancelClick(String orderNum,int position);
    }

    /**
     * 确认点击
     */
    public interface SureClickListener{
        void sureClick(String orderNum,String type,int position);
    }

    /**
     * Clears and refills the same list object, so callers holding it see the new orders; newGoods
     * must be non-null.
     */
    public void notifyGoodsChanged(List<RespIndentListBean.DataBean> newGoods) {//刷新适配器
        list.clear();
        list.addAll(newGoods);
        notifyDataSetChanged();
    }
}
