/*
 * Lays out a floor's detail entries as a two-column grid of flat image cards and forwards item
 * clicks to a listener. Each bind clears the card's corner radius and background, then sizes the
 * card from the screen width and its column (even or odd position). The detail's image is loaded
 * only when its path contains ".png". Clicks carry only the view and the position, so the caller
 * maps the position back to the floor's details.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FitViewUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

/**
 * Package Name:com.example.nkotl.elderlyservicetyzfchina.common.component.adapter
 * @Description: 分段组合
 */
public class SegmentChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    // 该模块的数据信息
    private FloorBean floorBean;

    public SegmentChildAdapter(Context mContext, FloorBean floorBean) {
        this.mContext = mContext;
        this.floorBean = floorBean;
    }

    /**
     * 点击事件接口
     *
     */
    public interface RecyclerViewItemClick {
        /**
         * Called with the clicked item view and the adapter position captured at bind time.
         */
        void onRecyclerViewItemClick(View v, int position);
    }

    /**
     * May stay null, in which case clicks are ignored.
     */
    private RecyclerViewItemClick mOnRecyclerViewItemClick;

    public void setmOnRecyclerViewItemClick(RecyclerViewItemClick click) {
        mOnRecyclerViewItemClick = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildSegmentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_segment_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ChildSegmentHolder vh = (ChildSegmentHolder) holder;
        // Radius and background are cleared on every bind, so styling from a recycled view never
        // carries over.
        vh.cdSegment.setRadius(0);
        vh.cdSegment.setBackground(null);
        // 循环Item的数据
        final FloorDetailBean bean = floorBean.getFloorDetails().get(position);
        int padding = (int) (ScreenUtils.getScale() * 20);
        // Three gaps of padding (outer left, middle, outer right) come off the screen width and
        // the rest splits in two. Scale 1 on a 750 px screen gives padding 20 and an item width of
        // (750 - 60) / 2 = 345. The left item then uses 20 + 345 + 10 and the right 10 + 345 + 20,
        // together 750. Height is passed as a fixed 700.
        int itemWidth = (ScreenUtils.getScreenWidth() - padding * 3) / 2;
        // The left column takes the outer padding on its left and half the middle one on its right;
        // the right column mirrors it.
        if (position % 2 == 0)
            FitViewUtil.setViewAdapter(vh.cdSegment, itemWidth, 700, padding, 0, padding / 2, 0);
        else
            FitViewUtil.setViewAdapter(vh.cdSegment, itemWidth, 700, padding / 2, 0, padding, 0);

        // 图片
        if (!TextUtil.isEmpty(bean.getAppImgPath()) && bean.getAppImgPath().contains(".png"))
            LoadImageUtil.loadImageByPicasso(bean.getAppImgPath(), R.drawable.web_core_error, vh.iv);
        else
            vh.iv.setImageDrawable(null);
        // 整个item的点击事件
        holder.itemView.setOnClickListener(v -> {
            // The listener is looked up at click time, so one set after binding still receives
            // clicks.
            if (mOnRecyclerViewItemClick != null) {
                mOnRecyclerViewItemClick.onRecyclerViewItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero items while the floor or its detail list is null.
        return floorBean != null && floorBean.getFloorDetails() != null ? floorBean.getFloorDetails().size() : 0;
    }

    /**
     * Holds the views found once per inflated item.
     */
    private class ChildSegmentHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private ImageView iv;
        private CardView cdSegment;

        public ChildSegmentHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            cdSegment = itemView.findViewById(R.id.cd_segment);

        }
    }

}
