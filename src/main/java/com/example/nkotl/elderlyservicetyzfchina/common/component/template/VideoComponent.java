package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.adapter.VideoChildAdapter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TitleSetUtil;

import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * Floors of type "video": the floor's title, then one player per detail (VideoChildAdapter); a
 * video still playing stops when its floor leaves the screen.
 */
public class VideoComponent implements IComponent {

    @Override
    public boolean isSupportType(List<FloorBean> datas, int position) {
        // position must be in range for datas. A null floorType simply does not match.
        return "video".equals(datas.get(position).getFloorType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.component_item_video, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> datas, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = datas.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Only floors released for "all" or "android" are bound; for any other floor the holder is
        // left as it was.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)) {
            VideoHolder videoHolder = (VideoHolder) holder;
            TitleSetUtil.setMainTitle(floorBean, videoHolder.tvMainTitle);
            TitleSetUtil.setSubTitle(floorBean, videoHolder.tvSubTitle);
            // A new layout manager and adapter on every bind, so a recycled holder shows this
            // floor's videos and not those of the floor it showed before.
            videoHolder.rvVideo.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is off, so scroll gestures go to the floor list around it rather
            // than being shared with this inner list.
            videoHolder.rvVideo.setNestedScrollingEnabled(false);
            videoHolder.rvVideo.setAdapter(new VideoChildAdapter(context, floorBean));
        }
    }

    @Override
    public boolean isRefreshed(List<FloorBean> datas, int position) {
        return false;
    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {
        // releaseAllVideos is static and stops every player, not only this floor's, so any video
        // floor leaving the window ends all playback.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        private final TextView tvMainTitle;
        private final TextView tvSubTitle;
        private final RecyclerView rvVideo;

        VideoHolder(View itemView) {
            super(itemView);
            tvMainTitle = itemView.findViewById(R.id.tv_mainTitle);
            tvSubTitle = itemView.findViewById(R.id.tv_subTitle);
            rvVideo = itemView.findViewById(R.id.rv_video);
        }
    }
}
