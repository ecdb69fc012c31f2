/*
 * Builds a bottom row of equally wide tabs from a list of PageBean entries, each showing a title
 * and an icon loaded with Glide. setTabData copies the list, rebuilds every tab view inside one
 * horizontal LinearLayout, then selects the first tab. A tap on a tab does one of three things: it
 * changes the selection and reports it through OnTabSelectListener, it reports a reselect, or, for
 * the tab named "商城", it opens a web view instead of selecting. Selection is drawn by recolouring
 * each title and reloading each icon from the bean's normal or selected fields.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.PageBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的tablayout
 */
public class CustomizeTabLayout extends FrameLayout {

    private Context mContext;
    /**
     * Owned copy of the beans; after a rebuild, child i of mTabLinearLayout shows entry i.
     */
    private ArrayList<PageBean> mTabBeans = new ArrayList<>();
    /**
     * 整个tab布局
     */
    private LinearLayout mTabLinearLayout;
    /**
     * 底部tab
     */
    private int mCurrentTab;
    /**
     * Number of tab views built by the last rebuild; updateTabSelection loops over this count, not
     * over the list size.
     */
    private int mTabCount;
    private int mLastTab;
    private OnTabSelectListener mListener;

    public CustomizeTabLayout(Context context) {
        this(context,null);
    }

    public CustomizeTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomizeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mTabLinearLayout = new LinearLayout(context);
         addView(mTabLinearLayout);
    }


    /**
     * 底部Tab栏选项的监听
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
    public void setmListener(OnTabSelectListener mListener) {
        this.mListener = mListener;
    }


    /**
     * A null or empty list is rejected with IllegalStateException before the current tabs are
     * touched, so a failed call leaves the old tabs in place.
     */
    public void setTabData(List<PageBean> tabBeans) {
        if (tabBeans == null || tabBeans.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabBeans.clear();
        mTabBeans.addAll(tabBeans);
        notifyDataSetChanged();

    }

    private void notifyDataSetChanged() {
        mTabLinearLayout.removeAllViews();
        mTabCount  = mTabBeans.size();
        for (int i = 0; i < mTabCount; i++) {
            View tabView = View.inflate(mContext, R.layout.layout_coutomizetab_top, null);
            // The tag holds the index that the click handler reads back.
            tabView.setTag(i);
            addTab(i,tabView);

        }
        // Tab 0 is selected through setCurrentTab, which does not call the listener, so a rebuild
        // is silent.
        setCurrentTab(0);
    }

    private void addTab(int position, View tabView) {
        TextView tv_title = tabView.findViewById(R.id.tv_tab_title);
        tv_title.setText(mTabBeans.get(position).getPageName());
        ImageView iv_icon = tabView.findViewById(R.id.iv_tab_icon);
        String imgUrl = mTabBeans.get(position).getImgUrl();
        String selectedUrl = mTabBeans.get(position).getSelectedImgUrl();
        Glide.with(mContext).load(imgUrl).into(iv_icon);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab named "商城" never becomes selected; tapping it only opens a web page
                // titled with that name.
                if (!"商城".equals(mTabBeans.get(position).getPageName())){
                    int position = (int) v.getTag();
                    // Tapping the tab that is already selected leaves the selection unchanged and
                    // calls onTabReselect instead.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);

                    }else {
                        if (mListener != null)mListener.onTabReselect(position);
                    }
                }else{
                    NikoyoRouter.getInstance().jumpWebView(mContext,"商城","https://shop.example/Mobile");

                }
            }
        });
        /** per-child layout */
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1);
        // Width 0 with weight 1 splits the row evenly; for example, four tabs in a 1080 px row get
        // 270 px each.
        mTabLinearLayout.addView(tabView,position, lp_tab);

    }

    /**
     * There is no range check: an index outside 0..mTabCount-1 matches no loop index, so every tab
     * is drawn unselected. The listener is not called from here.
     */
    public void setCurrentTab(int index){
        mLastTab = mCurrentTab;
        mCurrentTab = index;
        updateTabSelection(index);

    }
    //更新选择效果
    private void updateTabSelection(int selectedIndex) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabLinearLayout.getChildAt(i);
            boolean isSelected = i == selectedIndex;
            PageBean pageBean = mTabBeans.get(i);
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            // Color.parseColor throws IllegalArgumentException if a bean's colour string is not a
            // parseable colour such as "#333333".
            tv_tab_title.setTextColor(Color.parseColor(isSelected ? mTabBeans.get(i).getSelectedFontColor() : mTabBeans.get(i).getFontColor()));
            ImageView iv_tab_icon = tabView.findViewById(R.id.iv_tab_icon);
            // Each selection change reloads every icon, picking the selected or the normal URL for
            // each tab.
            Glide.with(mContext).load(isSelected ?pageBean.getSelectedImgUrl() : pageBean.getImgUrl()).into(iv_tab_icon);
        }

    }







}
