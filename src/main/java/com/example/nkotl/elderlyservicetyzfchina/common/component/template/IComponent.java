package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

import java.util.List;

/**
 * One floor type of the home list. Implementations claim a position through isSupportType and
 * receive the list's RecyclerView callbacks. The position given may equal datas.size(), which is
 * the position FooterComponent matches.
 */
public interface IComponent {
    /**
     * 判断是否支持当前楼层
     * @param datas
     * @param position
     * @return
     */
    boolean isSupportType(List<FloorBean> datas, int position);

    /**
     * 创建viewholder
     * @param context
     * @param parent
     * @return
     */
    RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    /**
     * view出现时
     * @param context
     * @param viewHolder
     */
    void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder);

    /**
     * 绑定viewholder
     * @param context
     * @param datas
     * @param position
     * @param holder
     */
    void onBindViewHolder(Context context, List<FloorBean> datas, int position, RecyclerView.ViewHolder holder);

    /**
     * 是否刷新当前楼层
     * @param datas
     * @param position
     * @return
     */
    boolean isRefreshed(List<FloorBean> datas, int position);

    /**
     * view不可见时
     * @param context
     * @param viewHolder
     */
    void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder);

    /**
     * ViewHolder被回收
     * @param context
     * @param viewHolder
     */
    void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder);
}
