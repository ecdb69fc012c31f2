package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;

import java.util.List;

/**
 * Floors of type "separator": a bar across the page, lineHeight high (750-wide design units) in
 * lineColor.
 */
public class SeparatorComponent implements IComponent {

    @Override
    public boolean isSupportType(List<FloorBean> datas, int position) {
        // position must be in range for datas. A null floorType simply does not match.
        return "separator".equals(datas.get(position).getFloorType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new SeparatorHolder(LayoutInflater.from(context).inflate(R.layout.component_item_separator, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> datas, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = datas.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Only floors released for "all" or "android" are styled; for any other floor the holder
        // is left as it was.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)) {
            View line = ((SeparatorHolder) holder).line;
            // Reuses the existing params, so the width from the layout is kept and only the height
            // changes.
            ViewGroup.LayoutParams params = line.getLayoutParams();
            // lineHeight is in 750-wide design units and is scaled to the screen here.
            params.height = Str2DigitUtil.getActualValueInHorizontal(floorBean.getLineHeight());
            line.setLayoutParams(params);
            // Only text that RegexUtils accepts as a colour reaches Color.parseColor, which throws
            // on a colour it does not know. Anything else gives a transparent bar.
            line.setBackgroundColor(RegexUtils.isColor(floorBean.getLineColor()) ? Color.parseColor(floorBean.getLineColor()) : Color.TRANSPARENT);
        }
    }

    @Override
    public boolean isRefreshed(List<FloorBean> datas, int position) {
        return false;
    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    private static class SeparatorHolder extends RecyclerView.ViewHolder {
        private final View line;

        SeparatorHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.separator_line);
        }
    }
}
