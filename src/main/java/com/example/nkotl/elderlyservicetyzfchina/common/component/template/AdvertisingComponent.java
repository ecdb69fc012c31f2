/*
 * Renders advertising floors as either one full-width image or two side-by-side images inside a
 * RecyclerView item, choosing the layout from the floor type. onBindViewHolder filters floors by
 * release system. bindData then optionally styles the card through dealCardView, sizes the image
 * views from the screen width and the floor's image aspect ratio, loads each image, and routes
 * taps to the matching floor detail. The holder looks up its views once, and the attach, detach
 * and recycle hooks do nothing here.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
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
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.LoadImageUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils;

import java.util.List;

public class AdvertisingComponent implements IComponent {
    /**
     * Matches any floor whose type contains "double" or "single" as a substring; a null type
     * throws NullPointerException.
     */
    @Override
    public boolean isSupportType(List<FloorBean> floorBeans, int position) {
        FloorBean floor = floorBeans.get(position);
        if (floor.getFloorType().contains("double") || floor.getFloorType().contains("single")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isRefreshed(List<FloorBean> floorBeans, int position) {
        return false;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the view itself while the parent
     * still supplies the layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        return new AdvertisingViewHolder(LayoutInflater.from(context).inflate(R.layout.component_item_advertising, viewGroup, false));
    }

    @Override
    public void onViewAttachedToWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewDetachedFromWindow(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewRecycled(Context context, RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Only floors released for "all" or "android" are bound; for any other value, including null,
     * the holder keeps what it last showed. Calling equals on the constant keeps a null value from
     * throwing.
     */
    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floorBeans, int position, RecyclerView.ViewHolder holder) {
        FloorBean floorBean = floorBeans.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)) {//安卓或者全部
            bindData(context, floorBean, (AdvertisingViewHolder) holder);
        }
    }

    /**
     * Expects a non-null floor style and type, plus at least one floor detail for single and two
     * for double. The tap listeners read the details again at click time from the captured
     * floorBean.
     */
    private void bindData(final Context context, final FloorBean floorBean, AdvertisingViewHolder viewHolder) {
        if (floorBean.getFloorStyle().equals("card")) {
            this.dealCardView(floorBean, viewHolder.cv_contain);
        }
        String floorType = floorBean.getFloorType();
        // Without two positive integer sizes the image is taken as square.
        boolean sized = RegexUtils.isPositiveInteger(floorBean.getImgHeight()) && RegexUtils.isPositiveInteger(floorBean.getImgWidth());
        // Both sizes fall back together, so one valid size on its own is ignored rather than
        // paired with 1.
        int imgHeight = sized ? Integer.parseInt(floorBean.getImgHeight()) : 1;
        int imgWidth = sized ? Integer.parseInt(floorBean.getImgWidth()) : 1;

        // "single" is tested before "double", so a type containing both words takes the single
        // layout.
        if (floorType.contains("single")) {
            int height, width;
            width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);//去除左右margin各10
            // Multiplying before dividing keeps precision in integer math: with a width of 1020 px
            // and a 750x300 image, height = 300 * 1020 / 750 = 408.
            height = imgHeight * width / imgWidth;//计算高度
            // Only the height is fixed; the view still fills its parent's width, and the computed
            // width is passed to the loader only as the target size.
            viewHolder.iv_single.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            viewHolder.iv_single.setVisibility(View.VISIBLE);
            // The other layout is hidden explicitly because a holder can be reused between single
            // and double floors.
            viewHolder.ll_double.setVisibility(View.GONE);
            LoadImageUtil.loadImageByPicasso(floorBean.getFloorDetails().get(0).getAppImgPath(), width, height, R.drawable.web_core_error, R.drawable.web_core_error, viewHolder.iv_single);
            viewHolder.iv_single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NikoyoRouter.getInstance().jump(context, floorBean.getFloorDetails().get(0));
                }
            });
        } else if (floorType.contains("double")) {
            viewHolder.iv_single.setVisibility(View.GONE);
            viewHolder.ll_double.setVisibility(View.VISIBLE);
            int width, height;
            // On a 1080 px screen where 25 dp is 75 px, each image is (1080 - 75) / 2 = 502 px
            // wide, with integer division dropping the half pixel.
            width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(25)) / 2;//去除左右margin各10和中间5 然后除以2
            height = imgHeight * width / imgWidth;//计算高度
            // The height is set on the row container, so both images share the one height computed
            // from the floor's size pair.
            viewHolder.ll_double.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            LoadImageUtil.loadImageByPicasso(floorBean.getFloorDetails().get(0).getAppImgPath(), width, height, R.drawable.web_core_error, R.drawable.web_core_error, viewHolder.iv_double1);
            // The second detail supplies the right-hand image, using the same target size and
            // error drawable as the first.
            LoadImageUtil.loadImageByPicasso(floorBean.getFloorDetails().get(1).getAppImgPath(), width, height, R.drawable.web_core_error, R.drawable.web_core_error, viewHolder.iv_double2);

            viewHolder.iv_double1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NikoyoRouter.getInstance().jump(context, floorBean.getFloorDetails().get(0));
                }
            });
            viewHolder.iv_double2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NikoyoRouter.getInstance().jump(context, floorBean.getFloorDetails().get(1));
                }
            });
        }
    }

    /**
     * Holds the views looked up once from component_item_advertising, so binding needs no further
     * findViewById calls.
     */
    class AdvertisingViewHolder extends RecyclerView.ViewHolder {

        CardView cv_contain;
        ImageView iv_double1, iv_double2, iv_single;
        LinearLayout ll_double, ll_title;
        TextView tv_title;

        public AdvertisingViewHolder(View itemView) {
            super(itemView);

            cv_contain = itemView.findViewById(R.id.advertising_cv_contain);
            iv_double1 = itemView.findViewById(R.id.advertising_iv_double1);
            iv_double2 = itemView.findViewById(R.id.advertising_iv_double2);
            iv_single = itemView.findViewById(R.id.advertising_iv_single);
            ll_double = itemView.findViewById(R.id.advertising_ll_double);
            ll_title = itemView.findViewById(R.id.advertising_ll_title);
            tv_title = itemView.findViewById(R.id.advertising_tv_title);
        }
    }

    /**
     * Applies the floor's corner radius, elevation and side margins as raw pixel values, using 0
     * for any value that is not a positive integer. The cast requires the card's layout params to
     * already be RecyclerView.LayoutParams. setLayoutParams is called again so that the margin
     * change takes effect in layout.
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
