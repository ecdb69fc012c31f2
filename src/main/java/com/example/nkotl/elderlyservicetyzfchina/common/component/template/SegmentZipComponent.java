/*
 * Shows a "segment" floor whose tabbar is "0" as tabs over a ViewPager, with MyWebFragmentAdapter
 * supplying one page per floor detail. Binding creates the adapter on the hosting activity's
 * support FragmentManager, resets the pager's page-change listeners, and then links the TabLayout
 * to the pager so the tabs come from the adapter. A floor with no details clears both the pager
 * and the tabs instead. The component keeps no state of its own, and its attach, detach and
 * recycle callbacks do nothing.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.adapter.MyWebFragmentAdapter;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.MyViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * tabbar等于0的情况，以ViewPager分页展示
 *
 */
public class SegmentZipComponent implements IComponent
{

    @Override
    public boolean isSupportType(List<FloorBean> data, int position)
    {
        //判定tabber的数值
        FloorBean floorBean = data.get(position);
        String floorType = floorBean.getFloorType();
        String tabbar = floorBean.getTabbar();
        // Substring match on the type plus an exact "0" tabbar. A tabbar of "1" goes to
        // SegmentPictureComponent instead, and a null tabbar returns false.
        if (floorType.contains("segment") && "0".equals(tabbar))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent)
    {
        View view = LayoutInflater.from(context).inflate(R.layout
                        .component_item_segment_zip,
                parent, false);
        return new SegmentZipHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(Context mContext, RecyclerView.ViewHolder holder)
    {

    }
    @Override
    public void onBindViewHolder(Context context, List<FloorBean> data, int position, RecyclerView.ViewHolder holder)
    {

        FloorBean floorBean = data.get(position);
        String floorReleaseSystem = floorBean.getFloorReleaseSystem();
        // Putting the constant first keeps a null release system from throwing; floors not
        // released to all systems or to android are not bound.
        if ("all".equals(floorReleaseSystem) || "android".equals(floorReleaseSystem))
        {
            bindData(context, floorBean, (SegmentZipHolder) holder);
        }
    }

    /**
     * 绑定数据
     *
     * @param holder
     */
    private void bindData(Context context, FloorBean floorBean, SegmentZipHolder holder)
    {
        List<FloorDetailBean> floorDetails = floorBean.getFloorDetails();
        // A floor with no details clears the pager and tabs of an earlier bind of a recycled holder.
        if(floorDetails == null || floorDetails.size() <= 0)
        {
            holder.webPager.setAdapter(null);
            holder.tabLayout.removeAllTabs();
            return;
        }

        // The context must be an AppCompatActivity, because its support FragmentManager hosts the
        // page fragments; any other Context fails the cast with a ClassCastException.
        final MyWebFragmentAdapter adapter = new MyWebFragmentAdapter(((AppCompatActivity)
                context).getSupportFragmentManager(), floorDetails);
        // A new adapter per bind replaces the previous floor's pages when the holder is recycled.
        holder.webPager.setAdapter(adapter);
        // The listeners of an earlier bind of a reused pager go first; all of its callbacks are
        // empty, and the tabs add theirs again below.
        holder.webPager.clearOnPageChangeListeners();
        holder.webPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels)

            {

            }

            @Override
            public void onPageSelected(final int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Runs after the adapter is set, so the tabs are created from this floor's pages, one per
        // page, e.g. three details give three tabs.
        holder.tabLayout.setupWithViewPager(holder.webPager);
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

    private class SegmentZipHolder extends RecyclerView.ViewHolder
    {
        private TabLayout tabLayout;
        private MyViewPager webPager;

        public SegmentZipHolder(View itemView)
        {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_layout);
            webPager = itemView.findViewById(R.id.web_pager);
        }
    }
}
