/*
 * Renders banner floors as a BannerView carousel whose height follows the floor's image aspect
 * ratio across the app screen width. onBindViewHolder filters floors by release system, and
 * bindData collects each detail's image path in order, so a tapped carousel position indexes the
 * same floor detail. Auto-scrolling starts when the holder's view attaches to the window and stops
 * when it detaches, which ties the carousel's cycling to on-screen presence.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.BannerView;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerComponent implements IComponent {

    @Override
    public boolean isSupportType(List<FloorBean> floorBeans, int position) {
        FloorBean floor = floorBeans.get(position);
        // Any floor type containing "banner" matches.
        if (floor.getFloorType().contains("banner")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isRefreshed(List<FloorBean> floorBeans, int position) {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.component_item_banner, viewGroup, false));
    }

    /**
     * Restarts auto-scrolling each time the item enters the window; this pairs with stopAuto in
     * the detach hook.
     */
    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
        bannerViewHolder.bv.setAuto();
    }

    /**
     * Stops auto-scrolling once the item leaves the window, so banners that are off screen do not
     * keep cycling.
     */
    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
        bannerViewHolder.bv.stopAuto();
    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Floors not released for "all" or "android" are skipped, and the holder keeps its previous
     * content.
     */
    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floorBeans, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = floorBeans.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)) {//"全部"或"安卓"
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bindData(context, floorBean, bannerViewHolder);
        }
    }

    private void bindData(final Context context, final FloorBean floorBean, BannerViewHolder holder) {
        if (floorBean.getFloorStyle().equals("card")) {
            this.dealCardView(floorBean, holder.cv_contain);
        }
        String imgHeightStr = floorBean.getImgHeight();
        String imgWidthStr = floorBean.getImgWidth();
        // Each size falls back to 1 on its own, so a height of 300 with an invalid width gives a
        // ratio of 300.
        float imgHeight = RegexUtils.isPositiveInteger(imgHeightStr) ? Integer.parseInt(imgHeightStr) : 1.0f;
        float imgWidth = RegexUtils.isPositiveInteger(imgWidthStr) ? Integer.parseInt(imgWidthStr) : 1.0f;
        // Float division keeps the fraction: a 1000x400 image gives 0.4, so on a 1080 px app
        // screen the banner is (int)(1080 * 0.4) = 432 px tall.
        float mul = imgHeight / imgWidth;//高与宽的像素比
        List<String> imgs = new ArrayList<>();
        // Paths are added in detail order, so a clicked position maps back to the same floor
        // detail.
        for (FloorDetailBean floorDetail : floorBean.getFloorDetails()) {
            imgs.add(floorDetail.getAppImgPath());
        }
        // The carousel is initialised again on every bind with the current images, height and
        // click handler.
        holder.bv.init(context, imgs, (int) (ScreenUtils.getAppScreenWidth() * mul), new BannerView.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                NikoyoRouter.getInstance().jump(context, floorBean.getFloorDetails().get(position));
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        CardView cv_contain;
        BannerView bv;

        public BannerViewHolder(View itemView) {
            super(itemView);

            cv_contain = itemView.findViewById(R.id.banner_cv_contain);
            bv = itemView.findViewById(R.id.banner_bv);
        }
    }

    /**
     * Same card styling as in the advertising component: values that are not positive integers
     * become 0, and the others are applied as pixels. The card's layout params must already be
     * RecyclerView.LayoutParams for the cast to succeed.
     */
    private void dealCardView(FloorBean bean, CardView cardView) {
        String cardCornerRadius = bean.getCardCornerRadius();
        String cardElevation = bean.getCardElevation();
        String cardMarginLeft = bean.getCardMarginLeft();
        String cardMarginRight = bean.getCardMarginRight();
        int radius = RegexUtils.isPositiveInteger(cardCornerRadius) ? Integer.parseInt(cardCornerRadius) : 0;
        int elevation = RegexUtils.isPositiveInteger(cardElevation) ? Integer.parseInt(cardElevation) : 0;
        int marginLeft = RegexUtils.isPositiveInteger(cardMarginLeft) ? Integer.parseInt(cardMarginLeft) : 0;
        int marginRight = RegexUtils.isPositiveInteger(cardMarginRight) ? Integer.parseInt(cardMarginRight) : 0;
        cardView.setCardElevation(elevation);
        cardView.setRadius(radius);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        cardView.setLayoutParams(layoutParams);
    }
}
