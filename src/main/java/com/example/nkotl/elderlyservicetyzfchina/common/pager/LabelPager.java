/*
 * Builds a plain view, not a fragment, from view_label_pager; its LabelRecyclerView lists 50
 * vertical rows, each showing its own index, and tapping a row toasts that index. The constructor
 * inflates everything, so getRootView returns the ready view for the caller to place.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.LabelRecyclerView;

public class LabelPager{
    private Context mContext;
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    public LabelPager(Context context, FloorDetailBean bean) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        //1.填充Root View
        rootView = View.inflate(mContext, R.layout.view_label_pager,null);

        //2.设置recycler view
        LabelRecyclerView labelRecyclerView = rootView.findViewById(R.id.label_pager_rv_contain);
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        labelRecyclerView.setAdapter(new Adapter());
    }

    class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.view_text,viewGroup,false));
            // Set once per created holder; getLayoutPosition is read at click time, so a recycled
            // holder reports the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(holder.getLayoutPosition()+"");
                }
            });
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // The text is the adapter position, so the third row reads "2".
            viewHolder.tv.setText(position+"");
        }

        @Override
        public int getItemCount() {
            // A fixed count with no data source behind it.
            return 50;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // tvvvv is the TextView inside the view_text row layout.
            tv = itemView.findViewById(R.id.tvvvv);
        }
    }


}
