package com.example.nkotl.elderlyservicetyzfchina.home;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.PageBean;
import com.example.nkotl.elderlyservicetyzfchina.home.weight.CustomizeTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The home screen: a bottom tab bar with one tab for each page of nav.json, which the splash
 * hands on in the "data" bundle under "nav".
 */
@Route(path = "/home/main")
public class MainActivity extends BaseActivity {

    private CustomizeTabLayout tabLayout;
    private List<PageBean> pages;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    protected void initData() {
        String nav = getIntent().getBundleExtra("data").getString("nav");
        pages = new Gson().fromJson(nav, new TypeToken<List<PageBean>>() {
        }.getType());
        tabLayout.setTabDate(pages);
    }

    @Override
    public Context context() {
        return this;
    }
}
