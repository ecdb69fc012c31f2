/*
 * Supplies a pager with one web-view fragment per floor detail, built from the detail's URL, and
 * uses the detail name as the page title. Created fragments are kept in a position-keyed map for
 * the adapter's lifetime, so getItem returns the same instance when the pager asks for a page
 * again. The detail list is read as given, and the page count is its size.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.component.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.fragment.ZipWebViewFragment;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Package Name:com.example.nkotl.elderlyservicetyzfchina.common.component.adapter
 * @Description: .ZIP模块中的FragmentStatePagerAdapter
 */
public class MyWebFragmentAdapter extends FragmentStatePagerAdapter{

    /**
     * The order of this list fixes the page order, the titles and the URL each fragment loads.
     */
    private List<FloorDetailBean> floorDetailBeans;
    // 用来存储fragment片段的
    private HashMap<Integer, Fragment> fragments;

    public MyWebFragmentAdapter(FragmentManager fm, List<FloorDetailBean> floorDetailBeans) {
        super(fm);
        this.floorDetailBeans = floorDetailBeans;
        // The map starts empty; entries are only added in getItem and never removed.
        this.fragments = new HashMap<>();
    }

    /**
     * Fragments are cached by position, so details that share a name still get one fragment each.
     */
    @Override
    public Fragment getItem(int position) {
        // 按位置缓存已创建的Fragment
        Fragment fragment = fragments.get(position);
        if(fragment == null) {
            // 每个Fragment都是由一个url实例化产生
            fragment = ZipWebViewFragment.newInstance(floorDetailBeans.get(position).getFloorDetailUrl(), new HashMap<>(), true, position);
            // Stored under its position so that a later request for the same page skips
            // newInstance.
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return floorDetailBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the detail at the same position its fragment was built from.
        return TextUtil.checkStr(floorDetailBeans.get(position).getFloorDetailName());
    }

}
