/*
 * Renders a "flowsAdvertising" floor as a horizontally scrolling strip of images, optionally
 * wrapped in a styled card. onBindViewHolder filters floors by release system. bindData then reads
 * the image size, column count and card margins from the FloorBean as numeric strings with
 * defaults, and passes a computed item width and aspect ratio to an inner adapter. That adapter
 * gives every child one fixed size, loads each FloorDetailBean image with Picasso and routes taps
 * through NikoyoRouter. The attach, detach and recycle callbacks do nothing, and isRefreshed
 * returns false.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.common.util.RegexUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FlowsAdvertisingComponent implements IComponent{

    @Override
    public boolean isSupportType(List<FloorBean> datas, int position) {
        FloorBean bean = datas.get(position);
        // Matches any floor type that contains "flowsAdvertising" as a substring, not only an
        // exact match. The floor type must not be null, since contains is called on it.
        return bean.getFloorType().contains("flowsAdvertising");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context,ViewGroup parent) {
        // Passing parent with attachToRoot false gives the root view RecyclerView.LayoutParams
        // without attaching it. The cast in dealCardView depends on this when the card is the
        // layout's root.
        View v = LayoutInflater.from(context).inflate(R.layout.component_item_flows_advertising, parent,false);
        return new FlowsAdvertisingViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(Context context,RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onBindViewHolder(Context context,List<FloorBean> datas, int position, RecyclerView.ViewHolder holder) {
        FloorBean bean = datas.get(position);
        String floorReleaseSystem = bean.getFloorReleaseSystem();
        // Only floors released for "all" or "android" are bound. Any other value, including null,
        // leaves the holder as it was, because the constant sits on the left of equals.
        if("all".equals(floorReleaseSystem)||"android".equals(floorReleaseSystem)){
            bindData(context,bean, (FlowsAdvertisingViewHolder) holder);
        }
    }

    @Override
    public boolean isRefreshed(List<FloorBean> datas, int position) {
        return false;
    }

    @Override
    public void onViewDetachedFromWindow(Context context,RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onViewRecycled(Context context,RecyclerView.ViewHolder holder) {

    }

    /**
     * 绑定数据
     * @param bean
     * @param holder
     */
    private void bindData(Context context, FloorBean bean, FlowsAdvertisingViewHolder holder) {
        // floorStyle must be non-null here. Only the exact style "card" gets the corner radius,
        // elevation and margins applied by dealCardView.
        if(bean.getFloorStyle().equals("card")){
            dealCardView(bean,holder.cv_contain);
        }

        // These defaults apply unless RegexUtils.isPositiveInteger accepts the bean's strings: a
        // 380 by 360 image, so a ratio of about 1.056, and 0 columns.
        float child_imgHeight=380f;
        float child_imgWidth=360f;
        int child_cols =0;
        if(RegexUtils.isPositiveInteger(bean.getImgHeight())){
            child_imgHeight = Integer.parseInt(bean.getImgHeight());
        }
        if(RegexUtils.isPositiveInteger(bean.getImgWidth())){
            child_imgWidth = Integer.parseInt(bean.getImgWidth());
        }
        if(RegexUtils.isPositiveInteger(bean.getCols())){
            child_cols = Integer.parseInt(bean.getCols());
        }
        // Height over width is computed in float, so a 200 by 400 image gives 0.5 rather than the
        // integer 0.
        float ratio = child_imgHeight/child_imgWidth;
        int child_itemWidth;
        if(bean.getFloorStyle().equals("card")){
            int cardMarginLeft = 0;
            int cardMarginRight = 0;
            if(RegexUtils.isPositiveInteger(bean.getCardMarginLeft())){
                cardMarginLeft = Integer.parseInt(bean.getCardMarginLeft());
            }
            if(RegexUtils.isPositiveInteger(bean.getCardMarginRight())){
                cardMarginRight = Integer.parseInt(bean.getCardMarginRight());
            }
            // In card style the strip spans the screen minus the card's side margins, e.g. 1080 −
            // 20 − 20 = 1040. Otherwise it spans the full screen width.
            child_itemWidth = ScreenUtils.getScreenWidth()-cardMarginLeft-cardMarginRight;
        }else {
            child_itemWidth = ScreenUtils.getScreenWidth();
        }

        // A new horizontal layout manager and adapter are created on every bind, so a recycled
        // holder does not keep the previous floor's children.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_contain.setLayoutManager(manager);
        FlowsAdvertisingAdapter adapter = new FlowsAdvertisingAdapter(context,bean.getFloorDetails(),child_cols,child_itemWidth,ratio);
        holder.rv_contain.setAdapter(adapter);
    }

    private void dealCardView(FloorBean bean, CardView cv_contain) {
        int cardCornerRadius = 0;
        int cardElevation = 0;
        int cardMarginLeft = 0;
        int cardMarginRight = 0;
        String s_cardCornerRadius = bean.getCardCornerRadius();
        String s_cardElevation = bean.getCardElevation();
        String s_cardMarginLeft = bean.getCardMarginLeft();
        String s_cardMarginRight = bean.getCardMarginRight();
        // Each setting stays 0 unless RegexUtils.isPositiveInteger accepts its string, meaning no
        // radius, no elevation or no margin.
        if(RegexUtils.isPositiveInteger(s_cardCornerRadius)){
            cardCornerRadius = Integer.parseInt(s_cardCornerRadius);
        }
        if(RegexUtils.isPositiveInteger(s_cardElevation)){
            cardElevation = Integer.parseInt(s_cardElevation);
        }
        if(RegexUtils.isPositiveInteger(s_cardMarginLeft)){
            cardMarginLeft = Integer.parseInt(s_cardMarginLeft);
        }
        if(RegexUtils.isPositiveInteger(s_cardMarginRight)){
            cardMarginRight = Integer.parseInt(s_cardMarginRight);
        }
        // Elevation, radius and margins are applied exactly as parsed, as pixel values, with no dp
        // conversion.
        cv_contain.setCardElevation(cardElevation);
        cv_contain.setRadius(cardCornerRadius);
        // This cast holds only when the card is the root of the inflated item view, whose params
        // come from the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cv_contain.getLayoutParams();
        layoutParams.leftMargin = cardMarginLeft;
        layoutParams.rightMargin = cardMarginRight;
        cv_contain.setLayoutParams(layoutParams);

    }

    /**
     * Holds the card wrapper and the nested horizontal RecyclerView that bindData fills. Each view
     * is looked up once, at creation.
     */
    class FlowsAdvertisingViewHolder extends RecyclerView.ViewHolder {
        CardView cv_contain;
        LinearLayout ll_title;
        TextView tv_title;
        RecyclerView rv_contain;
        public FlowsAdvertisingViewHolder(View itemView) {
            super(itemView);

            cv_contain = itemView.findViewById(R.id.flows_advertising_cv_contain);
            ll_title = itemView.findViewById(R.id.flows_advertising_ll_title);
            tv_title = itemView.findViewById(R.id.flows_advertising_tv_title);
            rv_contain = itemView.findViewById(R.id.flows_advertising_rv_content);
        }
    }
    class FlowsAdvertisingChildViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_content;
        public FlowsAdvertisingChildViewHolder(View itemView) {
            super(itemView);
            iv_content = itemView.findViewById(R.id.flows_advertising_child_iv_content);
        }
    }

    /**
     * Child adapter for the strip. Every child gets the same width and height, computed once in
     * the constructor and applied as each view is created.
     */
    class FlowsAdvertisingAdapter extends RecyclerView.Adapter<FlowsAdvertisingChildViewHolder>{
        private Context mContext;
        private List<FloorDetailBean> mLists;
        private int mItemWidth;
        private int mItemHeight;


        public FlowsAdvertisingAdapter(Context mContext, List<FloorDetailBean> mLists,int cols,float child_itemWidth,float ratio) {
            this.mContext = mContext;
            this.mLists = mLists;
            // Dividing by cols + 0.5 fits cols whole items plus half of the next across the width.
            // For example, 1040 / 2.5 = 416 wide and 416 × 1.056 ≈ 439 tall. With cols at its
            // default of 0, each item is twice the given width.
            mItemWidth = (int) (child_itemWidth / (cols+0.5f));
            mItemHeight = (int) (mItemWidth*ratio);
        }


        @Override
        public FlowsAdvertisingChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.component_item_flows_advertising_child, parent, false);
            // The size is set at creation rather than at bind, because it is the same for every
            // child of this adapter.
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemHeight);
            view.setLayoutParams(layoutParams);
            final FlowsAdvertisingChildViewHolder viewHolder = new FlowsAdvertisingChildViewHolder(view);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so a reused holder opens the detail
                    // it currently shows, not the one it was created for.
                    NikoyoRouter.getInstance().jump(mContext,mLists.get(viewHolder.getLayoutPosition()));
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FlowsAdvertisingChildViewHolder holder, int position) {
            FloorDetailBean childBean = mLists.get(position);
            // RGB_565 drops alpha and uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses.
            // The same drawable serves as both placeholder and error image.
            Picasso.get()
                    .load(childBean.getAppImgPath())
                    .placeholder(R.drawable.web_core_error)
                    .error(R.drawable.web_core_error)
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.iv_content);
        }

        @Override
        public int getItemCount() {
            return mLists.size();
        }
    }
}
