/*
 * Renders a "menuNav" floor: an optional header image, a card with a title and a horizontally
 * paged icon grid, and page dots added inside the card's container. The host selects it through
 * isSupportType and binds it through onBindViewHolder, which fills the holder only for floors
 * released to "all" or "android". The dots and their image list are kept on the holder, so each
 * bind first removes the previous floor's indicator and then decides whether this floor needs one.
 * MenuNavAdapter shows each entry and hands the tapped entry to NikoyoRouter.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.PagerGridLayoutManager;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.PagerGridSnapHelper;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class MenuNavComponent implements IComponent {

    @Override
    public boolean isSupportType(List<FloorBean> floors, int position) {
        return floors.get(position).getFloorType().equals("menuNav");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_menu_nav, parent, false);
        return new MenuNavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floors, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = floors.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Floors released to other systems are not bound at all, so a recycled holder keeps its
        // earlier content.
        if("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        bindData(context, floorBean, (MenuNavViewHolder) holder);
    }

    private void bindData(Context context, FloorBean floorBean, MenuNavViewHolder holder){
        // With a background URL, the header image is loaded scaled to the header's width and the
        // card's top margin is set to 0. Without one, the card gets a top margin of 100.
        if (!TextUtils.isEmpty(floorBean.getBackground())) {
            Transformation transformation = new Transformation() {

                @Override public Bitmap transform(Bitmap source) {
                    // The width is read when Picasso runs the transform. A header that is not yet
                    // laid out has width 0, so the source is returned unscaled.
                    int targetWidth = holder.iv_head.getWidth();

                    if (source.getWidth() == 0) {
                        return source;
                    }

                    //按目标宽度等比缩放
                    double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                    // The height keeps the source's aspect ratio. For example, a 750x300 source
                    // gives a ratio of 0.4, so a 1080px-wide header gets 1080 * 0.4 = 432px.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                        // createScaledBitmap can return the source itself when the size is
                        // unchanged. Recycling it in that case would hand back a recycled bitmap,
                        // so the source is recycled only when a new bitmap was made.
                        if (result != source) {
                            source.recycle();
                        }
                        return result;
                    } else {
                        return source;
                    }
                }

                // The key holds the target width, so an image scaled at one width is not reused
                // at another.
                @Override public String key() {
                    return "transformation" + " desiredWidth" + holder.iv_head.getWidth();
                }
            };
            LoadImageUtil.loadImageByPicasso(floorBean.getBackground(),transformation, R.drawable.web_core_error, R.drawable.web_core_error, holder.iv_head);
            ((LinearLayout.LayoutParams) holder.menu_cv_contain.getLayoutParams()).topMargin = 0;
        }else{
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.menu_cv_contain.getLayoutParams();
            // This value is raw pixels, because it is not passed through SizeUtils.dp2px.
            layoutParams.topMargin = 100;
            holder.menu_cv_contain.setLayoutParams(layoutParams);
        }

        // TextUtils.isEmpty treats null and "" alike, so both hide the title row.
        if(TextUtils.isEmpty(floorBean.getFloorName())) {
            holder.menu_ll_title.setVisibility(View.GONE);
        }else{
            holder.menu_ll_title.setVisibility(View.VISIBLE);
            holder.menu_tv_title.setText(floorBean.getFloorName());
        }

        // The card settings are applied only for the style "card". A null style throws here.
        if(floorBean.getFloorStyle().equals("card")){
            //卡片样式
            dealCardView(floorBean, holder.menu_cv_contain);
        }

        // A count that RegexUtils does not accept as a positive integer becomes 0.
        int row = RegexUtils.isPositiveInteger(floorBean.getRows()) ? Integer.parseInt(floorBean.getRows()) : 0;
        int col = RegexUtils.isPositiveInteger(floorBean.getCols()) ? Integer.parseInt(floorBean.getCols()) : 0;

        // The dots and grid of the holder's previous floor go before anything of this floor is shown.
        if (holder.indicatorLayout != null) {
            holder.menu_ll_contain.removeView(holder.indicatorLayout);
            holder.indicatorLayout = null;
            holder.imageViews = null;
        }
        holder.menu_rv.setAdapter(null);
        // An empty detail list, or a zero row or column count, stops here, leaving the grid with
        // no adapter and no dots.
        if (floorBean.getFloorDetails().size() == 0){
            return;
        }
        if(col == 0 || row == 0){
            return;
        }

        // The page count is rounded up. For example, 7 details in a 1 by 4 grid give 7 / 4 = 1,
        // plus one for the remainder of 3, so there are 2 pages and 2 dots.
        int pageSize = floorBean.getFloorDetails().size() / (row * col);
        if (floorBean.getFloorDetails().size() % (row * col) != 0) {
            pageSize = pageSize + 1;
        }

        if(pageSize > 1){
            // The indicator is made anew on each bind with more than one page, with this floor's count.
            if(holder.indicatorLayout == null){
                holder.indicatorLayout = new LinearLayout(context);
                holder.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
                holder.indicatorLayout.setGravity(Gravity.CENTER);
                // The indicator is appended as the last child of the container, 15dp high, and
                // sits after the views the layout already holds.
                holder.menu_ll_contain.addView(holder.indicatorLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(15)));
                holder.imageViews = new ArrayList<>();
                for (int i = 0; i < pageSize; i++) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(SizeUtils.dp2px(5), SizeUtils.dp2px(5));
                    lp.leftMargin = SizeUtils.dp2px(5);
                    lp.rightMargin = SizeUtils.dp2px(5);
                    imageView.setLayoutParams(lp);
                    // Every dot starts as selected until the layout manager reports a page.
                    imageView.setImageResource(R.drawable.dot_selected);
                    holder.imageViews.add(imageView);
                    holder.indicatorLayout.addView(imageView);
                }
            }
        }

        // The grid is 65dp tall per row, so 3 rows give 195dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(65) * row);
        holder.menu_rv.setLayoutParams(layoutParams);
        MenuNavAdapter menuNavAdapter = new MenuNavAdapter(context, floorBean.getFloorDetails());
        holder.menu_rv.setAdapter(menuNavAdapter);

        PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
        // The snap helper is attached only if no fling listener is set yet, so rebinding the same
        // RecyclerView adds no second helper.
        if (holder.menu_rv.getOnFlingListener() == null) {
            pagerGridSnapHelper.attachToRecyclerView(holder.menu_rv);
        }
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(row, col, PagerGridLayoutManager.HORIZONTAL);
        holder.menu_rv.setLayoutManager(pagerGridLayoutManager);

        pagerGridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {
                // The list is null until this holder has bound a floor of more than one page.
                if(holder.imageViews != null && holder.imageViews.size() > 0){
                    // holder.imageViews is read at call time, so the loop marks the dot at
                    // pageIndex in whichever list the holder holds then and unmarks the rest.
                    for (int i = 0; i < holder.imageViews.size(); i++) {
                        if(pageIndex == i){
                            holder.imageViews.get(i).setImageResource(R.drawable.dot_selected);
                        }else{
                            holder.imageViews.get(i).setImageResource(R.drawable.dot_unselected);
                        }
                    }
                }
            }
        });
    }

    /**
     * Values are not stripped of "px" here. Each value must pass RegexUtils.isPositiveInteger, and
     * one that fails becomes 0 instead of throwing.
     */
    private void dealCardView(FloorBean componentBean, CardView cv) {
        String radius = componentBean.getCardCornerRadius();
        String elevation = componentBean.getCardElevation();
        String marginLeft = componentBean.getCardMarginLeft();
        String marginRight = componentBean.getCardMarginRight();

        int cornerRadius = RegexUtils.isPositiveInteger(radius) ? Integer.parseInt(radius) : 0;
        int cardElevation = RegexUtils.isPositiveInteger(elevation) ? Integer.parseInt(elevation) : 0;
        int left = RegexUtils.isPositiveInteger(marginLeft) ? Integer.parseInt(marginLeft) : 0;
        int right = RegexUtils.isPositiveInteger(marginRight) ? Integer.parseInt(marginRight) : 0;

        cv.setCardElevation(cardElevation);
        cv.setRadius(cornerRadius);
        // The params are cast to LinearLayout.LayoutParams, so the card must sit inside a
        // LinearLayout in component_item_menu_nav.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
        layoutParams.leftMargin= left;
        layoutParams.rightMargin = right;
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
     * indicatorLayout and imageViews start null and are set only while the bound floor has more
     * than one page. bindData clears them at the start of each bind.
     */
    class MenuNavViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout menu_ll_title;
        public LinearLayout menu_ll_contain;
        public RecyclerView menu_rv;
        public TextView menu_tv_title;
        public CardView menu_cv_contain;
        public ImageView iv_head;
        LinearLayout indicatorLayout;
        List<ImageView> imageViews;
        public MenuNavViewHolder(View itemView) {
            super(itemView);
            menu_ll_title = itemView.findViewById(R.id.menu_nav_ll_title);
            menu_ll_contain = itemView.findViewById(R.id.menu_nav_ll_contain);
            menu_rv = itemView.findViewById(R.id.menu_nav_rv);
            menu_tv_title = itemView.findViewById(R.id.menu_nav_tv_title);
            menu_cv_contain = itemView.findViewById(R.id.menu_nav_cv_contain);
            iv_head = itemView.findViewById(R.id.menu_nav_iv_head);
        }
    }


    /**
     * Shows one cell per entry of the detail list it is given, keeping that list by reference.
     */
    class MenuNavAdapter extends RecyclerView.Adapter<MenuNavChildViewHolder>{
        private Context mContext;
        private List<FloorDetailBean> mLists;
        public MenuNavAdapter(Context context, List<FloorDetailBean> lists){
            this.mContext = context;
            this.mLists = lists;
        }
        @Override
        public MenuNavChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MenuNavChildViewHolder menuChildViewHolder = new MenuNavChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.component_item_menu_child, parent, false));
            menuChildViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry at the holder's position at click time is passed whole to
                    // NikoyoRouter.jump, together with the adapter's context.
                    NikoyoRouter.getInstance().jump(mContext, mLists.get(menuChildViewHolder.getLayoutPosition()));
                }
            });
            return menuChildViewHolder;
        }

        @Override
        public void onBindViewHolder(MenuNavChildViewHolder holder, int position) {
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


    class MenuNavChildViewHolder extends RecyclerView.ViewHolder{
        public ImageView iv;
        public TextView tv;

        public MenuNavChildViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.menu_iv_image);
            tv = itemView.findViewById(R.id.menu_tv_name);
        }
    }
}
