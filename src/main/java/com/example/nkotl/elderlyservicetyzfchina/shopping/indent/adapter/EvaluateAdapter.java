/*
 * Lists the goods of one order as review rows and collects what the user enters for each. The
 * constructor creates one EvaluateBeans per goods entry, so evaluateBeans and goods_list share
 * indices. Each bind shows the goods' image, name and price, copies its goods id and order number
 * into the matching bean, and attaches a TextWatcher that copies the typed review into that bean.
 * Taps to add or delete images inside a row's EvaluationChoiceImageView go to the outside
 * listeners together with that view, and picked images come back through setDatas. The caller
 * reads the filled beans with getEvaluateBeans.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.EvaluateBeans;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.myview.EvaluationChoiceImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.ViewHolder> {

    /**
     * Both listeners stay null until set from outside; while null, add and delete image taps in
     * the rows do nothing.
     */
    private onItemDeleteClickListener deleteClickListener;
    private onItemAddClickListener addClickListener;
    private Context context;
    private RespIndentListBean.DataBean product;
    /**
     * Each bind overwrites this with the holder being bound, so it holds the most recently bound
     * one.
     */
    private ViewHolder viewHolder;
    /**
     * Indexed by adapter position in onBindViewHolder and in the text watcher, so it needs one
     * entry for each goods_list entry.
     */
    private List<EvaluateBeans> evaluateBeans=new ArrayList<>();

    public EvaluateAdapter(Context context, RespIndentListBean.DataBean product) {
        this.context = context;
        this.product=product;


        // With a null goods list no beans are made, and getItemCount reports zero rows, so nothing
        // indexes the empty list.
        if (product.getGoods_list()!=null) {
            for (int i = 0; i < product.getGoods_list().size(); i++) {
                EvaluateBeans evaluate = new EvaluateBeans();
                evaluateBeans.add(evaluate);
            }
        }
    }

    /**
     * Returns the field itself, the same list that bound rows write goods ids, order numbers and
     * review text into.
     */
    public List<EvaluateBeans> getEvaluateBeans(){
        return evaluateBeans;
    }

    /**
     * Later binds and text changes index the replacement list by position, so any row bound after
     * this needs an element at its position.
     */
    public void setEvaluateBeans(List<EvaluateBeans> evaluateBeans){
        this.evaluateBeans=evaluateBeans;
    }

    public void setDeleteClickListener(onItemDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setAddClickListener(onItemAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        viewHolder=holder;
        // The image address is ConstUtils.SHOPPING_GOOD_URL followed directly by the goods'
        // goods_img value.
        Glide.with(context).load(ConstUtils.SHOPPING_GOOD_URL + product.getGoods_list().get(position).getGoods_img()).into(holder.ivEvaluateImg);
        holder.tvEvaluateName.setText(product.getGoods_list().get(position).getGoods_name());
        holder.tvEvaluatePrice.setText("￥" + product.getGoods_list().get(position).getGoods_price());

        // Ids are copied during binding, so a bean gets its goods id and order number only once
        // its row has been bound.
        evaluateBeans.get(position).setGoods_id(product.getGoods_list().get(position).getGoods_id());
        evaluateBeans.get(position).setOrder_num(product.getGoods_list().get(position).getOrder_num());

        // The cursor stays hidden until the first edit, when beforeTextChanged turns it on.
        holder.editEvaluateContent.setCursorVisible(false);
        // The watcher of the holder's earlier binding is removed first, so a recycled holder
        // writes only to the position it is bound to now, and shows that goods' text.
        holder.editEvaluateContent.removeTextChangedListener(holder.textWatcher);
        // This setText runs while no watcher is attached, so restoring the saved text writes
        // nothing back to the bean and leaves the counter as it was.
        holder.editEvaluateContent.setText(evaluateBeans.get(position).getAreaText());
        holder.editEvaluateContent.addTextChangedListener(holder.textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                holder.editEvaluateContent.setCursorVisible(true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change is stored at once, so the bean always holds the current text of the
                // row bound at this position.
                evaluateBeans.get(position).setAreaText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // At exactly 180 characters a toast is shown instead of a counter update: typing
                // from 179 to 180 leaves the counter at "179/180", while 120 characters shows
                // "120/180".
                if (s.toString().length() == 180) {
                    ToastUtil.show("已到最大输入值");
                } else {
                    holder.tvEvaluateNum.setText(s.toString().length() + "/180");
                }
            }
        });

        //进入图片
        holder.evaluationChoiceImageView.setOnClickAddImageListener((surplus) -> {
            if (null != addClickListener) {
                addClickListener.onItemAddClick(surplus, position,holder.evaluationChoiceImageView);
            }
        });

        //删除图片
        holder.evaluationChoiceImageView.setOnClickDeleteImageListener((imagePosition) -> {
            if (null != deleteClickListener) {
                deleteClickListener.onItemDeleteClick(imagePosition,holder.evaluationChoiceImageView);
            }
        });
    }


    @Override
    public int getItemCount() {
        return product.getGoods_list() == null ? 0 : product.getGoods_list().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivEvaluateImg;
        private TextView tvEvaluateName;
        private TextView tvEvaluatePrice;
        private TextView tvEvaluateNum;
        private EditText editEvaluateContent;
        private TextView tvEvaluateUpload;
        private EvaluationChoiceImageView evaluationChoiceImageView;
        /**
         * The watcher attached by the latest bind, kept so the next bind of this holder can detach
         * it before attaching its own.
         */
        private TextWatcher textWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivEvaluateImg = itemView.findViewById(R.id.iv_evaluate_img);
            tvEvaluateName = itemView.findViewById(R.id.tv_evaluate_name);
            tvEvaluatePrice = itemView.findViewById(R.id.tv_evaluate_price);
            tvEvaluateNum = itemView.findViewById(R.id.tv_evaluate_num);
            editEvaluateContent = itemView.findViewById(R.id.edit_evaluate_content);
            tvEvaluateUpload = itemView.findViewById(R.id.tv_evaluate_upload);
            evaluationChoiceImageView = itemView.findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        }
    }

    //进入图片列表的监听
    public interface onItemAddClickListener {
        void onItemAddClick(int surplusMax, int itemPosition,EvaluationChoiceImageView evaluationChoiceImageView);
    }

    //删除图片列表的监听
    public interface onItemDeleteClickListener {
        void onItemDeleteClick(int position,EvaluationChoiceImageView evaluationChoiceImageView);
    }

    /**
     * Appends the picked Uris to the given row view; evaluateBeans is not touched and no notify is
     * sent.
     */
    public void setDatas(List<Uri> list, EvaluationChoiceImageView evaluationChoiceImageView) {
        evaluationChoiceImageView.addImage(list);
    }
}
