/*
 * Binds one floor's detail entries as list-mode video players. Each player sits in a card as wide
 * as the screen minus the floor's card margins, with its height set by the floor's image aspect
 * ratio. The detail URL is the video source and the detail image is the thumbnail. The player's
 * start button is given the app's own icon, sized from the screen scale, and the item count
 * follows the floor's detail list.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.CardSetInfoUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FitViewUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Package Name:com.example.nkotl.elderlyservicetyzfchina.common.component.adapter
 * @Description: 视频组合
 */
public class VideoChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    // 该模块的数据信息
    private FloorBean floorBean;

    public VideoChildAdapter(Context mContext, FloorBean floorBean) {
        this.mContext = mContext;
        this.floorBean = floorBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoChildHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_child, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoChildHolder vh = (VideoChildHolder) holder;
        // 设置效果
        if (floorBean.getFloorStyle().equals("card")) {
            // Only the "card" floor style applies the floor's card settings to the video card.
            CardSetInfoUtil.dealCardView(floorBean, vh.cdVideo);
        }

        // The floor stores margins as strings; they are converted to pixels before being
        // subtracted from the screen width.
        int marginLeft = Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginLeft());
        int marginRight = Str2DigitUtil.getActualValueInHorizontal(floorBean.getCardMarginRight());
        int width = Str2DigitUtil.getIntByStr(floorBean.getImgWidth(), 1);
        int height = Str2DigitUtil.getIntByStr(floorBean.getImgHeight(), 1);
        int itemWidth = ScreenUtils.getScreenWidth() - marginLeft - marginRight;
        // The height keeps the floor's imgWidth:imgHeight ratio: imgWidth "16", imgHeight "9" and
        // a 710 px item give 9 × 710 / 16 = 399 with integer division.
        int itemHeight = height * itemWidth / width;
        // 视频url
        final String url = floorBean.getFloorDetails().get(position).getFloorDetailUrl();
        // The player view takes exactly the computed card size.
        FitViewUtil.setViewAdapter(vh.ivVideoImg, itemWidth, itemHeight);

        // 列表模式播放
        vh.ivVideoImg.setUp(url,
                JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        // The detail's image goes into the player's thumbnail view, with the error drawable passed
        // for a failed load.
        LoadImageUtil.loadImageByPicasso(floorBean.getFloorDetails().get(position).getAppImgPath(), R.drawable.web_core_error, vh.ivVideoImg.thumbImageView);
        // The start button is a square of 100 units times the screen scale, so a scale of 1.44
        // gives 144 px.
        int imageWidth = (int) (ScreenUtils.getScale() * 100);
        vh.ivVideoImg.startButton.setImageResource(R.drawable.iv_start_video);
        FitViewUtil.setViewAdapter(vh.ivVideoImg.startButton, imageWidth, imageWidth);
    }

    @Override
    public int getItemCount() {
        // Zero items while the floor or its detail list is null.
        return floorBean != null && floorBean.getFloorDetails() != null ? floorBean.getFloorDetails().size() : 0;
    }

    /**
     * Holds the player and its card, looked up once per inflated item.
     */
    private class VideoChildHolder extends RecyclerView.ViewHolder {

        private JCVideoPlayerStandard ivVideoImg;
        private CardView cdVideo;

        public VideoChildHolder(View itemView) {
            super(itemView);
            ivVideoImg = itemView.findViewById(R.id.iv_videoImg);
            cdVideo = itemView.findViewById(R.id.cd_video);
        }
    }

}
