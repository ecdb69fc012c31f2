/*
 * Lays out a row of segment buttons for a list of floors, four per screen width, each showing the
 * floor name and either its normal or its selected icon. The checked flag on each FloorBean is the
 * shared state. A click clears the flag on every floor, sets it on the clicked one, tells the
 * registered listener, then rebinds everything so icons and shadows follow the new selection.
 * setCheckedListener must be called before any segment button is clicked, because onClick calls
 * the listener without a null check. updateData swaps in a new list and redraws.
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
import com.example.nkotl.elderlyservicetyzfchina.common.util.FitViewUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

import java.util.List;

/**
 * Package Name:com.example.nkotl.elderlyservicetyzfchina.common.component.adapter
 * @Description: 按钮组合
 */
public class SegmentBtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    /**
     * Clicks change these floors' checked flags in place, so the caller's list holds the selection
     * too.
     */
    private List<FloorBean> mList;

    public SegmentBtnAdapter(Context mContext, List<FloorBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Item点击事件
     */
    public interface GetCheckedListener {
        /**
         * Receives the floor just selected, after its checked flag is set and before the list is
         * redrawn.
         */
        void getCheckedListener(FloorBean floorBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SegmentBtnHolder(LayoutInflater.from(mContext).inflate(R.layout.item_segment_btn, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SegmentBtnHolder vh = (SegmentBtnHolder) holder;
        // Only items whose floor type is "segment" are laid out and given a click handler. Other
        // items are cleared of whatever the recycled view held.
        if (mList.get(position).getFloorType().equals("segment")) {
            int margin = Str2DigitUtil.getActualValueInHorizontal("17");
            // Each button has the margin on both sides, so four buttons use eight margins. With a
            // 750 px screen and a 17 px margin, (750 - 136) / 4 = 153 px per button.
            int width = (ScreenUtils.getScreenWidth() - margin * 8) / 4;
            FitViewUtil.setViewAdapter(vh.cdBtn, width, ViewGroup.LayoutParams.WRAP_CONTENT,
                    margin, 0, margin, 0);
            vh.tv.setText(TextUtil.checkStr(mList.get(position).getFloorName()));
            // The icon is a square whose side is the scaled value of 90.
            int imageWidth = Str2DigitUtil.getActualValueInHorizontal("90");
            FitViewUtil.setViewAdapter(vh.iv, imageWidth, imageWidth);
            // 如果不是被选中的图片
            if (!mList.get(position).isChecked()) {
                // Unselected buttons show the normal icon and lie flat at elevation 0; the
                // selected one shows the select icon, raised to elevation 1.
                LoadImageUtil.loadImageByPicasso(mList.get(position).getFloorIcon(), R.drawable.web_core_error, vh.iv);
                // 设置CardView阴影
                vh.cdBtn.setElevation(0);
            } else {
                LoadImageUtil.loadImageByPicasso(mList.get(position).getFloorIconSelect(), R.drawable.web_core_error, vh.iv);
                vh.cdBtn.setElevation(1);
            }
            vh.cdBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击的时候需要将其他的选中状态取消
                    for (int i = 0; i < mList.size(); i++) {
                        // Clearing every flag first keeps at most one floor checked.
                        mList.get(i).setChecked(false);
                    }
                    // 将当前触发点击事件的item的checked属性设置为true
                    mList.get(position).setChecked(true);
                    // The listener runs before the refresh, so it sees the new flags while the
                    // views still show the old selection.
                    mListener.getCheckedListener(mList.get(position));
                    // 刷新数据
                    notifyDataSetChanged();
                }
            });
        } else {
            vh.tv.setText("");
            vh.iv.setImageDrawable(null);
            vh.cdBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * @Description: 更新数据
     */
    public void updateData(List<FloorBean> mList) {
        // The new list replaces the old reference, and its checked flags decide which button shows
        // as selected on the redraw.
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * 暴露接口
     */
    private GetCheckedListener mListener;

    public void setCheckedListener(GetCheckedListener listener) {
        this.mListener = listener;
    }

    /**
     * Caches the caption, icon and card views, looked up once per inflated item.
     */
    private class SegmentBtnHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private ImageView iv;
        private CardView cdBtn;

        public SegmentBtnHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            iv = itemView.findViewById(R.id.iv);
            cdBtn = itemView.findViewById(R.id.cd_btn);
        }
    }

}
