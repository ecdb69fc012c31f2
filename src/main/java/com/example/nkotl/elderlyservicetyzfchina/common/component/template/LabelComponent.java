/*
 * Renders a floor whose type contains "label" as a RecyclerView item with an optional title, a
 * scrollable TabLayout and a ViewPager that has one page per floor detail. onCreateViewHolder
 * inflates the item and caches its views in LabelViewHolder. onBindViewHolder checks the release
 * system, sizes the pager by the item's position and hands off to bindData. bindData styles the
 * card, builds one LabelPager per detail, wraps them in LabelPagerAdapter and links the tabs to
 * the pager, so each tab's text is the matching detail's name.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.pager.LabelPager;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签组件 的 将多个详情的floorBean的内容放到 ViewPager多个页面中
 * 多个详情作为多个标签，点击标签切换页面
 */
public class LabelComponent implements IComponent{

    @Override
    public boolean isSupportType(List<FloorBean> floorBeans, int position) {
        // Matches by substring, so any type containing "label" (for example "labelNews") is
        // claimed, not only an exact "label".
        return floorBeans.get(position).getFloorType().contains("label");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {

        return new LabelViewHolder(LayoutInflater.from(context).inflate(R.layout.component_item_label,
                parent,false));
    }

    @Override
    public void onBindViewHolder(Context context, List<FloorBean> floorBeans, int position, RecyclerView.ViewHolder holder) {

        FloorBean floorBean = floorBeans.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Only floors released for "all" or "android" are bound; for any other value, or null, the
        // holder is left as it was. Comparing from the literal side keeps a null value from
        // throwing.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem)){
            LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
            // The last floor lets the pager wrap its content, while every other floor gets a fixed
            // 250 dp height converted to pixels through SizeUtils. The height is set before
            // bindData so the new pager content is laid out at that size.
            if (position == floorBeans.size() - 1) {//最后一个布局   处理布局高度
                labelViewHolder.vp_contain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }else {
                labelViewHolder.vp_contain.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        SizeUtils.dp2px(250)));
            }
            bindData(context,floorBean,labelViewHolder);
        }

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

    @Override
    public boolean isRefreshed(List<FloorBean> floorBeans, int position) {
        return false;
    }

    /**
     * Caches the views of component_item_label once per holder, so binding does no repeated
     * findViewById lookups.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder{

        LinearLayout ll_title;//标签组件的标题栏
        TextView tv_title;//标签组件的标题
        TabLayout tl_contain;//标签容器
        ViewPager vp_contain;
        CardView cv_contain;

        public LabelViewHolder(View itemView) {
            super(itemView);
            cv_contain = itemView.findViewById(R.id.label_cv_contain);
            ll_title = itemView.findViewById(R.id.label_ll_title);
            tv_title = itemView.findViewById(R.id.label_tv_title);
            tl_contain = itemView.findViewById(R.id.label_tl);
            vp_contain = itemView.findViewById(R.id.label_vp_contain);
        }
    }

    /**
     * 初始化该标签组件内的所有内容，显示内容由该标签组件下的详情的数量决定
     * @param context
     * @param floorBean
     * @param labelViewHolder
     */
    private void bindData(Context context, FloorBean floorBean, LabelViewHolder labelViewHolder) {


        // Card styling applies only when the style is exactly "card"; any other style keeps
        // whatever elevation, radius and margins the card already has.
        if (floorBean.getFloorStyle().equals("card")){
            dealCardView(floorBean,labelViewHolder.cv_contain);
        }
        // 设置标题
        if (TextUtils.isEmpty(floorBean.getFloorName())) {
            // A null or empty floor name hides the whole title bar, not just the text.
            labelViewHolder.ll_title.setVisibility(View.GONE);
        } else {
            labelViewHolder.ll_title.setVisibility(View.VISIBLE);
            labelViewHolder.tv_title.setText(floorBean.getFloorName());
        }

        //tablayout
        labelViewHolder.tl_contain.setTabMode(TabLayout.MODE_SCROLLABLE);
        // In scrollable mode the tabs keep their natural width and scroll sideways when they
        // overflow, instead of being squeezed to fit the screen.
        labelViewHolder.tl_contain.setTabGravity(TabLayout.GRAVITY_CENTER);


        //viewpager
        List<LabelPager> labelPagerList = new ArrayList<>();
        //对应多个floorDetails
        for
                (FloorDetailBean floorDetailsBean : floorBean.getFloorDetails()){

            // Pages are created in detail order, so index i in labelPagerList and in
            // getFloorDetails() refer to the same detail, which getPageTitle relies on.
            labelPagerList.add(new LabelPager(context,floorDetailsBean));
        }

        labelViewHolder.vp_contain.setAdapter(new LabelPagerAdapter(labelPagerList,floorBean.getFloorDetails()));
        // Keeps up to three pages on each side of the current one alive; with four details, every
        // page stays attached once it has been created.
        labelViewHolder.vp_contain.setOffscreenPageLimit(3);//预加载3个

        // The tabs are built from the adapter's page titles, so this call comes after setAdapter
        // and yields one tab per detail.
        labelViewHolder.tl_contain.setupWithViewPager(labelViewHolder.vp_contain);
    }

    /**
     * 处理card_view的属性
     * @param floorBean
     * @param cv_contain
     */
    private void dealCardView(FloorBean floorBean,CardView cv_contain) {

        String cardCornerRadius = floorBean.getCardCornerRadius();//圆角半径
        String cardElevation = floorBean.getCardElevation();//海拔
        String cardMarginLeft = floorBean.getCardMarginLeft();//左边距
        String cardMarginRight = floorBean.getCardMarginRight();//右边距

        // Each attribute defaults to 0 and is replaced only when RegexUtils.isPositiveInteger
        // accepts its string; "8" becomes 8, while a rejected value leaves 0.
        int retCardCornerRadius = 0;
        int retCardElevation = 0;
        int retCardMarginLeft = 0;
        int retCardMarginRight = 0;

        if (RegexUtils.isPositiveInteger(cardCornerRadius)){
            retCardCornerRadius = Integer.parseInt(cardCornerRadius);
        }
        if (RegexUtils.isPositiveInteger(cardElevation)){
            retCardElevation = Integer.parseInt(cardElevation);
        }
        if (RegexUtils.isPositiveInteger(cardMarginLeft)){
            retCardMarginLeft = Integer.parseInt(cardMarginLeft);
        }
        if (RegexUtils.isPositiveInteger(cardMarginRight)){
            retCardMarginRight = Integer.parseInt(cardMarginRight);
        }

        // The parsed numbers go straight in as pixels, not dp: an elevation string of "8" means 8
        // px.
        cv_contain.setCardElevation(retCardElevation);
        cv_contain.setRadius(retCardCornerRadius);

        // The cast requires the CardView's layout params to be RecyclerView.LayoutParams, meaning
        // it is laid out directly by the RecyclerView; other params would throw
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_contain.getLayoutParams();
        layoutParams.leftMargin = retCardMarginLeft;
        layoutParams.rightMargin = retCardMarginRight;
        cv_contain.setLayoutParams(layoutParams);
    }


    /**
     * Each page's view is built up front by its LabelPager and reused whenever the pager asks for
     * that position.
     */
    class LabelPagerAdapter extends PagerAdapter{

        List<LabelPager> labelPagerList;
        List<FloorDetailBean> floorDetailsBeans;

        public LabelPagerAdapter(List<LabelPager> labelPagerList, List<FloorDetailBean> floorDetailsBeans) {

            this.labelPagerList = labelPagerList;
            this.floorDetailsBeans = floorDetailsBeans;
        }


        @Override
        public int getCount() {
            return labelPagerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem uses the page's root view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(labelPagerList.get(position).getRootView());
            return labelPagerList.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the LabelPager stays in the list, and its view is added
            // again if the page comes back into range.
            container.removeView(labelPagerList.get(position).getRootView());
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return floorDetailsBeans.get(position).getFloorDetailName();//将DetailFloorBean的FloorDetailName作为标签显示出来
        }
    }
}
