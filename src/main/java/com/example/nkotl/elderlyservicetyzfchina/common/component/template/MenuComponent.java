/*
 * Renders a "menu" floor of a home-page list as a card holding a horizontally paged grid of icon
 * entries, with an optional subtitle, an optional "more" link and a row of dots marking the
 * current page. The host picks this component through isSupportType, then calls onCreateViewHolder
 * and onBindViewHolder. Binding fills the holder only for floors released to "all" or "android".
 * bindData sets the title, link and card style, works out the page count from rows and columns,
 * builds the dots, and installs a PagerGridLayoutManager whose page callback recolours them.
 * MenuAdapter fills each grid cell and routes taps, checking the stored login flag for entries
 * that need login.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.BetterRecyclerView;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.PagerGridLayoutManager;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.PagerGridSnapHelper;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuComponent implements IComponent{

    @Override
    public boolean isSupportType(List<FloorBean> floors, int position) {
        // A null floor type throws NullPointerException here, and the match is exact and
        // case-sensitive.
        return floors.get(position).getFloorType().equals("menu");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floors, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = floors.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Floors released to other systems skip bindData entirely, so the holder keeps whatever it
        // showed before.
        if("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        bindData(context, floorBean, (MenuViewHolder) holder);
    }

    private void bindData(Context context, FloorBean floorBean, MenuViewHolder holder){
        // Only the exact string "1" shows the subtitle row. Null, empty or any other value hides
        // it.
        if("1".equals(floorBean.getShowSubtitle())) {
            holder.menu_ll_title.setVisibility(View.VISIBLE);
            holder.menu_tv_title.setText(floorBean.getSubtitle());
        }else{
            holder.menu_ll_title.setVisibility(View.GONE);
        }

        if("1".equals(floorBean.getShowMore())){
            holder.llMore.setVisibility(View.VISIBLE);
            holder.tvMore.setText(TextUtil.checkStr(floorBean.getMoreName()));
        }else{
            holder.llMore.setVisibility(View.GONE);
        }

        // The card settings are applied only for the style "card". Otherwise the card keeps the
        // radius, elevation and margins it already had.
        if(floorBean.getFloorStyle().equals("card")){
            //卡片样式
            dealCardView(floorBean, holder.menu_cv);
        }

        // A count is parsed only when RegexUtils accepts it as a positive integer, so "3" gives 3.
        // Anything it rejects becomes 0.
        int row = RegexUtils.isPositiveInteger(floorBean.getRows()) ? Integer.parseInt(floorBean.getRows()) : 0;
        int col = RegexUtils.isPositiveInteger(floorBean.getCols()) ? Integer.parseInt(floorBean.getCols()) : 0;

        // No details means nothing to page through, so no grid or dots of a previous bind stay.
        holder.menu_rv.setAdapter(null);
        holder.menu_ll_point.setVisibility(View.GONE);
        if (floorBean.getFloorDetails().size() == 0){
            return;
        }
        // A missing, zero or non-numeric row or column count leaves the grid unconfigured and empty.
        if(col == 0 || row == 0){
            return;
        }
        // The page count is the ceiling of details over cells per page. For example, 10 details in
        // a 2 by 4 grid give 10 / 8 = 1, and the remainder of 2 raises it to 2 pages, while
        // exactly 8 details stay at 1.
        int pageSize = floorBean.getFloorDetails().size() / (row * col);
        if (floorBean.getFloorDetails().size() % (row * col) != 0) {
            pageSize = pageSize + 1;
        }

        // This list exists only for this bind. The page listener below captures it, so each bind's
        // listener drives the dots it created.
        List<ImageView> imageViews = new ArrayList<>();
        if(pageSize > 1){
            holder.menu_ll_point.setVisibility(View.VISIBLE);
            // The dots of an earlier bind are removed first, so the row ends with exactly one dot
            // per page.
            holder.menu_ll_point.removeAllViews();
            imageViews.clear();
            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
                lp.leftMargin = SizeUtils.dp2px(5);
                lp.rightMargin = SizeUtils.dp2px(5);
                imageView.setLayoutParams(lp);
                // Every dot starts as selected and takes the selected/unselected pattern only once
                // onPageSelect runs.
                imageView.setImageResource(R.drawable.dot_selected);
                imageViews.add(imageView);
                holder.menu_ll_point.addView(imageView);
            }
        }else{
            holder.menu_ll_point.setVisibility(View.GONE);
        }

        // The grid is 65dp tall per row, so 2 rows give a height of 130dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(65) * row);
        holder.menu_rv.setLayoutParams(layoutParams);
        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        // The snap helper is attached only while the RecyclerView has no fling listener, so
        // rebinding a recycled holder does not attach another one.
        if (holder.menu_rv.getOnFlingListener() == null) {
            pagerGridSnapHelper.attachToRecyclerView(holder.menu_rv);
        }
        // A new layout manager is made on each bind, using this floor's rows and columns and
        // paging horizontally.
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(row, col, PagerGridLayoutManager.HORIZONTAL);
        holder.menu_rv.setLayoutManager(pagerGridLayoutManager);
        MenuAdapter menuAdapter = new MenuAdapter(context, floorBean.getFloorDetails());
        holder.menu_rv.setAdapter(menuAdapter);
        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {
                // Marks the dot at pageIndex as selected and every other dot as unselected. With a
                // single page the list is empty and nothing changes.
                if(imageViews != null && imageViews.size() > 0){
                    for (int i = 0; i < imageViews.size(); i++) {
                        if(pageIndex == i){
                            imageViews.get(i).setImageResource(R.drawable.dot_selected);
                        }else{
                            imageViews.get(i).setImageResource(R.drawable.dot_unselected);
                        }
                    }
                }
            }
        });
    }

    /**
     * Strips a "px" suffix and uses the numbers as raw pixels, so "12px" and "12" both give 12. A
     * null value, or one that is still non-numeric after stripping, throws, because nothing here
     * checks it.
     */
    private void dealCardView(FloorBean componentBean, CardView cv) {
        String cornerRadius = componentBean.getCardCornerRadius().replace("px", "");
        String elevation = componentBean.getCardElevation().replace("px", "");
        String marginLeft = componentBean.getCardMarginLeft().replace("px", "");
        String marginRight = componentBean.getCardMarginRight().replace("px", "");

        int cornerRadius_ = Integer.parseInt(cornerRadius);
        int elevation_ = Integer.parseInt(elevation);
        int marginLeft_ = Integer.parseInt(marginLeft);
        int marginRight_ = Integer.parseInt(marginRight);

        cv.setCardElevation(elevation_);
        cv.setRadius(cornerRadius_);

        // The card's params are cast to RecyclerView.LayoutParams, which requires the card to be
        // laid out directly in the list as the item view.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv.getLayoutParams();
        layoutParams.leftMargin= marginLeft_;
        layoutParams.rightMargin = marginRight_;
        cv.setLayoutParams(layoutParams);
    }

    @Override
    public boolean isRefreshed(List<FloorBean> floors, int position) {
        return false;
    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder holder) {

    }

    /**
     * Holds the views of component_item_menu, looked up once when the holder is created and reused
     * on every rebind.
     */
    class MenuViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout menu_ll_title;
        LinearLayout menu_ll_contain;
        LinearLayout menu_ll_point;
        BetterRecyclerView menu_rv;
        TextView menu_tv_title;
        CardView menu_cv;
        private LinearLayout llMore;
        private TextView tvMore;
        public MenuViewHolder(View itemView) {
            super(itemView);
            menu_ll_title = itemView.findViewById(R.id.menu_ll_title);
            menu_ll_contain = itemView.findViewById(R.id.menu_ll_contain);
            menu_ll_point = itemView.findViewById(R.id.menu_ll_point);
            menu_rv = itemView.findViewById(R.id.menu_rv);
            menu_tv_title = itemView.findViewById(R.id.menu_tv_title);
            menu_cv = itemView.findViewById(R.id.menu_cv_contain);
            llMore = itemView.findViewById(R.id.ll_more);
            tvMore = itemView.findViewById(R.id.menu_tv_more);
        }
    }


    /**
     * Shows one cell per entry of the floor's detail list. The list is kept by reference, not
     * copied.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuChildViewHolder>{
        private Context mContext;
        private List<FloorDetailBean> mLists;
        public MenuAdapter(Context context, List<FloorDetailBean> lists){
            this.mContext = context;
            this.mLists = lists;
        }
        @Override
        public MenuChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MenuChildViewHolder menuChildViewHolder = new MenuChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_item_menu_child, parent, false));
            // The listener is set once per created holder and reads the holder's position at click
            // time, so it follows the entry the holder currently shows.
            menuChildViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When an entry needs login ("1"), the stored flag decides the target. With
                    // "success", push type "app" opens the order screen with the entry name as
                    // "indentName", and any other push type opens a web view. Any other stored
                    // value opens password login. Entries not needing login always open a web view
                    // with their name and URL.
                    if(mLists.get(menuChildViewHolder.getLayoutPosition()).getRequiredLogin().equals("1")){
                        //需要登录
                        Log.e("MenuComponent", PreferencesUtil.getString("isLoginSuccess_"));
                        if(PreferencesUtil.getString("isLoginSuccess_").equals("success")){
                            if(mLists.get(menuChildViewHolder.getAdapterPosition()).getPushType().equals("app")){
                                Bundle bundle = new Bundle();
                                bundle.putString("indentName", mLists.get(menuChildViewHolder.getAdapterPosition()).getFloorDetailName());
                                NikoyoRouter.getInstance().jump("/shopping/indentActivity", bundle);
                            }else{
                                NikoyoRouter.getInstance().jumpWebView(mContext, mLists.get(menuChildViewHolder.getLayoutPosition()).getFloorDetailName(), mLists.get(menuChildViewHolder.getLayoutPosition()).getFloorDetailUrl());
                            }
                        }else{
                            NikoyoRouter.getInstance().jump("/login/loginByPassword");
                        }

                    }else{
                        NikoyoRouter.getInstance().jumpWebView(mContext, mLists.get(menuChildViewHolder.getLayoutPosition()).getFloorDetailName(), mLists.get(menuChildViewHolder.getLayoutPosition()).getFloorDetailUrl());
                    }
                }
            });
            return menuChildViewHolder;
        }

        @Override
        public void onBindViewHolder(MenuChildViewHolder holder, int position) {
            FloorDetailBean floorDetailBean = mLists.get(position);
            // Each icon is requested at 35dp square, with web_core_error passed as the drawable
            // resource.
            LoadImageUtil.loadImageByPicasso(floorDetailBean.getAppImgPath(), SizeUtils.dp2px(35), SizeUtils.dp2px(35), R.drawable.web_core_error, holder.iv);
            holder.tv.setText(floorDetailBean.getFloorDetailName());
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }
    }


    class MenuChildViewHolder extends RecyclerView.ViewHolder{
        public ImageView iv;
        public TextView tv;

        public MenuChildViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.menu_iv_image);
            tv = itemView.findViewById(R.id.menu_tv_name);
        }
    }
}
