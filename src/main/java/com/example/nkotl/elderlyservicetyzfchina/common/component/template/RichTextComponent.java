/*
 * Renders a "richText" floor as a possibly card-styled block with a main title, a subtitle and a
 * container filled with views that RichTextComponentFactory builds per floor detail. Binding sizes
 * the container from the floor's declared image width and height, scaled to the screen width less
 * any card margins, and passes the resulting scale factor to every view the factory draws. When
 * the factory supplies a controller, the controller picks which details are drawn. For one fixed
 * floor name, tapping the second drawn view also rotates the third view's text through that
 * floor's text details. Without a controller every detail is drawn, and a click handler is
 * attached by URL.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory.BuildClick;
import com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory.BuildController;
import com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory.BuildView;
import com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory.RichTextComponentFactory;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.AutoScollerTextView;
import com.example.nkotl.elderlyservicetyzfchina.common.constant.ScreenConstants;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TitleSetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本组件：
 *
 */
public class RichTextComponent implements IComponent
{

    @Override
    public boolean isSupportType(List<FloorBean> data, int position)
    {
        // Exact match on "richText"; any other spelling falls through to other components.
        return data.get(position).getFloorType().equals("richText");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.component_item_rich_text,
                parent, false);
        return new RichTextHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(Context mContext, RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> data, int position,
                                 RecyclerView.ViewHolder holder)
    {
        FloorBean floorBean = data.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Only floors released to all systems or to android are bound; any other value leaves the
        // holder's current views untouched.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        {
            bindData(context, floorBean, (RichTextHolder) holder);
        }
    }

    /**
     * 具体布局操作
     *
     * @param floorBean
     * @param holder
     */
    private void bindData(Context context, FloorBean floorBean, RichTextHolder holder)
    {
        if (floorBean.getFloorStyle().equals("card"))
        {
            //解析出圆角半径和阴影大小加边距
            dealCardView(floorBean, holder.cv_contain);
        }
        // Emptying the container first keeps views from an earlier bind of a recycled holder from
        // piling up under the new ones.
        holder.rl_contain.removeAllViews();

        //进行相应标题设置
        TitleSetUtil.setMainTitle(floorBean,holder.tvMainTitle);
        TitleSetUtil.setSubTitle(floorBean,holder.tvSubTitle);


        //1.分析图片的宽高比

        float oriImgProportion = 0.0f;
        float imgWidth = ScreenConstants.widthReference;
        float imgHeight = 0;
        // Width defaults to the 750 design width and height to 0 when not a positive integer.
        if (RegexUtils.isPositiveInteger(floorBean.getImgWidth()))
        {
            imgWidth = Integer.parseInt(floorBean.getImgWidth());
        }
        if (RegexUtils.isPositiveInteger(floorBean.getImgHeight()))
        {
            imgHeight = Integer.parseInt(floorBean.getImgHeight());
        }

        // Ratio of height to width, e.g. 300/600 = 0.5.
        oriImgProportion = imgHeight / imgWidth;
        //2.计算得出图片的期望尺寸
        int layoutHeight = 0;
        float layoutWidth = 0;

        // In card style the usable width is the screen width less both card margins, e.g. a 1080
        // screen with margins 20 and 20 gives 1040, and an image declared 600 by 300 (ratio 0.5)
        // gets a height of 520.
        if (floorBean.getFloorStyle().equals("card"))
        {

            int marginLeft = 0;
            if (RegexUtils.isPositiveInteger(floorBean.getCardMarginLeft()))
            {
                marginLeft = Integer.parseInt(floorBean.getCardMarginLeft());
            }

            int marginRight = 0;
            if (RegexUtils.isPositiveInteger(floorBean.getCardMarginRight()))
            {
                marginRight = Integer.parseInt(floorBean.getCardMarginRight());
            }

            layoutHeight = (int) ((ScreenUtils.getScreenWidth() - marginLeft - marginRight) *
                    oriImgProportion);
            layoutWidth = ScreenUtils.getScreenWidth() - marginLeft - marginRight;

        }
        else
        {
            // Without card style the full screen width is used, e.g. 1080 × 0.5 = 540.
            layoutHeight = (int) (ScreenUtils.getScreenWidth() * oriImgProportion);
            layoutWidth = ScreenUtils.getScreenWidth();
        }
        //期望宽度与原图宽度的缩放比例
        float expectImgProportion = layoutWidth / imgWidth;

        //设置父View的大小; without an image width the container wraps its content
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                RegexUtils.isPositiveInteger(floorBean.getImgWidth()) ? layoutHeight : ViewGroup.LayoutParams.WRAP_CONTENT);

        // expectImgProportion, which is passed to each drawView call, is the factor from declared
        // to on-screen width: 1040 / 600 ≈ 1.73 in the card example.
        holder.rl_contain.setLayoutParams(layoutParams);

        //3.获取对应的Controller
        RichTextComponentFactory factory = new RichTextComponentFactory();
        // A null controller selects the plain path below, which draws every detail. A non-null
        // controller filters the details through showData first.
        BuildController controller = factory.getController(floorBean);
        if (controller != null)
        {
            //4.收集用于轮换显示的文本
            final ArrayList<String> tips = new ArrayList<>();
            // Tips are gathered only for this one floor name, taken from details of type "text",
            // in list order.
            if("养生小贴士".equals(floorBean.getFloorName())) {
                for (FloorDetailBean bean : floorBean.getFloorDetails()) {
                    if ("text".equals(bean.getType())) {
                        tips.add(bean.getContext());
                    }
                }
            }
            //5.那么绘制顺序从这里开始
            List<FloorDetailBean> floorDetails = controller.showData(floorBean.getFloorDetails(), "text");
            final List<View> views = new ArrayList<>();
            // Each detail's type picks its BuildView, and types the factory has no builder for are
            // skipped. Because of this, views can hold fewer entries than floorDetails.
            for (FloorDetailBean detailBean : floorDetails)
            {
                BuildView instance = factory.getView(detailBean.getType());
                if (instance != null)
                {
                    View view = instance.drawView(context, detailBean, expectImgProportion);
                    // views records drawn views only for the same floor name, so the click wiring
                    // below stays inert for every other floor.
                    if("养生小贴士".equals(floorBean.getFloorName())) {
                        views.add(view);

                    }
                    holder.rl_contain.addView(view);

                }
            }
            //增加点击事件:
            if (views.size() > 2) {
                // With more than two recorded views, tapping the second one advances the text of
                // the third through tips.
                views.get(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        changeTitle(tips, views.get(2));
                    }
                });
            }
        }else
        {
            // Without a controller all details are drawn. Each detail whose URL the factory maps
            // to a BuildClick gets that handler wired to its view.
            List<FloorDetailBean> floorDetails = floorBean.getFloorDetails();

            for (FloorDetailBean detailBean : floorDetails)
            {
                BuildView instance = factory.getView(detailBean.getType());
                if (instance != null)
                {
                    View view = instance.drawView(context, detailBean, expectImgProportion);
                    holder.rl_contain.addView(view);
                    BuildClick buildClick =  factory.getClick(detailBean.getFloorDetailUrl());
                    if(buildClick != null)
                    {
                        buildClick.viewClick(view,detailBean.getFloorDetailUrl(),context);
                    }
                }
            }
        }
    }

    /**
     * clickNum lives on the component, not on a holder. Every floor this component binds therefore
     * shares one counter, which starts at 1 and is not reset on rebind.
     */
    private int clickNum = 1;
    private void changeTitle(ArrayList<String> tips, View view) {
        // Views of any other class are left untouched and the counter does not advance. The index
        // wraps by modulo, e.g. with three tips, successive taps show tips 1, 2, 0, 1.
        if(view instanceof AutoScollerTextView)
        {
            ((AutoScollerTextView)view).setText(tips.get(clickNum % tips.size()));
            clickNum ++;
        }
    }

    /**
     * 圆角半径： @{  cardCornerRadius}
     * 阴影 @{cardElevation}
     * 左margin：@{cardMarginLeft}
     * 右margin： @{cardMarginRight}
     *
     * @param floorBean
     * @param cv_contain
     */
    private void dealCardView(FloorBean floorBean, CardView cv_contain)
    {
        // Each of the four values falls back to 0 unless RegexUtils.isPositiveInteger accepts it,
        // the same parsing bindData uses for the margins.
        String cardCornerRadius = floorBean.getCardCornerRadius();
        String cardElevation = floorBean.getCardElevation();
        String cardMarginLeft = floorBean.getCardMarginLeft();
        String cardMarginRight = floorBean.getCardMarginRight();
        //1.更改圆角半径
        int radius = 0;
        if (RegexUtils.isPositiveInteger(cardCornerRadius))
        {
            radius = Integer.parseInt(cardCornerRadius);
        }
        int elevation = 0;
        if (RegexUtils.isPositiveInteger(cardElevation))
        {
            elevation = Integer.parseInt(cardElevation);
        }
        int marginLeft = 0;
        if (RegexUtils.isPositiveInteger(cardMarginLeft))
        {
            marginLeft = Integer.parseInt(cardMarginLeft);
        }
        int marginRight = 0;
        if (RegexUtils.isPositiveInteger(cardMarginRight))
        {
            marginRight = Integer.parseInt(cardMarginRight);
        }
        cv_contain.setCardElevation(elevation);
        cv_contain.setRadius(radius);

        //2.更改位置
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_contain
                .getLayoutParams();
        // These are the same margins bindData subtracts from the screen width, so the container's
        // computed width matches the card's space between its margins.
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        cv_contain.setLayoutParams(layoutParams);


    }

    /**
     * tvMainTitle and tvSubTitle are filled by TitleSetUtil from the floor, while rl_contain
     * receives every drawn detail view.
     */
    class RichTextHolder extends RecyclerView.ViewHolder
    {

        CardView cv_contain;
        RelativeLayout rl_contain;
        private TextView tvMainTitle;
        private TextView tvSubTitle;

        public RichTextHolder(View itemView)
        {
            super(itemView);
            cv_contain = itemView.findViewById(R.id.rich_text_cv_contain);
            rl_contain = itemView.findViewById(R.id.rich_text_rl_contain);
            tvMainTitle = itemView.findViewById(R.id.tv_mainTitle);
            tvSubTitle = itemView.findViewById(R.id.tv_subTitle);
        }
    }


    @Override
    public void onViewDetachedFromWindow(Context mContext, RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public void onViewRecycled(Context mContext, RecyclerView.ViewHolder holder)
    {

    }

    @Override
    public boolean isRefreshed(List<FloorBean> data, int position)
    {
        return false;
    }
}
