/*
 * Supplies the load-more footer that sits after the last floor. isSupportType claims only the
 * position just past the floor list, and binding does nothing. The footer's panels change only
 * through FooterViewHolder.setLoadMoreStatus, which starts them all hidden and afterwards shows at
 * most one. isRefreshed returns false, and the attach, detach and recycle callbacks are empty.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

import java.util.List;

public class FooterComponent implements IComponent{

    @Override
    public boolean isSupportType(List<FloorBean> datas, int position) {
        // Matches the slot one past the last floor, e.g. position 5 for a list of 5 floors. It
        // never calls datas.get, so that out-of-range index is never read.
        return position==datas.size();
    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public boolean isRefreshed(List<FloorBean> datas, int position) {
        return false;
    }

    /**
     * There is nothing to bind: the footer carries no floor data, and its panels are driven by
     * setLoadMoreStatus instead.
     */
    @Override
    public void onBindViewHolder(Context context, List<FloorBean> datas, int position, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Tracks one of four load-more states and shows the matching panel: loading, fail or end. The
     * default state shows none of them.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder{
        public static final int STATUS_DEFAULT = 1;
        public static final int STATUS_LOADING = 2;
        public static final int STATUS_FAIL = 3;
        public static final int STATUS_END = 4;
        /**
         * Holds the last status passed to setLoadMoreStatus. getLoadMoreStatus returns it,
         * including any value outside the four constants.
         */
        private int loadMoreStatus = STATUS_DEFAULT;
        LinearLayout ll_loading;
        ProgressBar pb_loading;
        TextView tv_loading;
        FrameLayout fl_load_fail;
        TextView tv_load_fail;
        FrameLayout fl_load_end;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ll_loading = itemView.findViewById(R.id.footer_ll_loading_view);
            pb_loading = itemView.findViewById(R.id.footer_pb_loading_progress);
            tv_loading = itemView.findViewById(R.id.footer_tv_loading);
            fl_load_fail = itemView.findViewById(R.id.footer_fl_load_fail_view);
            tv_load_fail = itemView.findViewById(R.id.footer_tv_load_fail);
            fl_load_end = itemView.findViewById(R.id.footer_fl_load_end_view);
            // Forces all three panels hidden at creation, whatever visibility the layout file
            // gives them.
            setLoadMoreStatus(FooterViewHolder.STATUS_DEFAULT);
        }

        /**
         * 是否显示加载更多组件
         * @param visible
         */
        private void visibleLoading(boolean visible) {
            if (visible) {
                ll_loading.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden panel takes no space in the footer.
                ll_loading.setVisibility(View.GONE);
            }
        }

        /**
         * 是否显示加载失败组件
         * @param visible
         */
        private void visibleLoadFail(boolean visible) {
            if (visible) {
                fl_load_fail.setVisibility(View.VISIBLE);
            } else {
                fl_load_fail.setVisibility(View.GONE);
            }
        }

        /**
         * 是否显示加载全部组件
         * @param visible
         */
        private void visibleLoadEnd(boolean visible) {
            if (visible) {
                fl_load_end.setVisibility(View.VISIBLE);
            } else {
                fl_load_end.setVisibility(View.GONE);
            }
        }

        /**
         * 获取加载更多布局状态
         * @return
         */
        public int getLoadMoreStatus() {
            return loadMoreStatus;
        }

        /**
         * 设置加载更多布局状态
         * @param loadMoreStatus
         */
        public void setLoadMoreStatus(int loadMoreStatus) {
            // The value is stored before the checks, so an unknown status is remembered but leaves
            // every panel's visibility unchanged.
            this.loadMoreStatus = loadMoreStatus;

            // Each branch sets all three panels, so switching from FAIL to LOADING hides the fail
            // view as it shows the loading one.
            if (loadMoreStatus == STATUS_DEFAULT) {
                visibleLoading(false);
                visibleLoadFail(false);
                visibleLoadEnd(false);
            } else if (loadMoreStatus == STATUS_LOADING) {
                visibleLoading(true);
                visibleLoadFail(false);
                visibleLoadEnd(false);
            } else if (loadMoreStatus == STATUS_FAIL) {
                visibleLoading(false);
                visibleLoadFail(true);
                visibleLoadEnd(false);
            } else if (loadMoreStatus == STATUS_END) {
                visibleLoading(false);
                visibleLoadFail(false);
                visibleLoadEnd(true);
            }
        }
    }
}
