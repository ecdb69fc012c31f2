package com.example.nkotl.elderlyservicetyzfchina.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.PageBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.adapter.FloorAdapter;
import com.example.nkotl.elderlyservicetyzfchina.home.fragment.CustomFragment;
import com.example.nkotl.elderlyservicetyzfchina.home.fragment.ServiceFragment;
import com.example.nkotl.elderlyservicetyzfchina.home.weight.CustomizeTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The home screen: a bottom tab bar with one tab for each page of nav.json, which the splash
 * hands on in the "data" bundle under "nav" (other screens start it without, and then the nav of
 * the unzipped config is read). Each tab shows its page's fragment, made when the tab is first
 * selected and kept (hidden) while another tab shows. Login, logout and the settings send
 * ConstUtils.MyLoginBroadCast with the tab to show (CURRENT_PAGE): that tab is selected and its
 * head floor refreshed.
 */
@Route(path = "/home/main")
public class MainActivity extends BaseActivity {

    private CustomizeTabLayout tabLayout;
    private List<PageBean> pages;
    private Fragment[] fragments;
    /**
     * -1 means no page has been shown yet, so the first showPage has nothing to hide.
     */
    private int shown = -1;

    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extra, the first tab is used. The value must be a tab index below
            // pages.size().
            int page = intent.getIntExtra(ConstUtils.CURRENT_PAGE, 0);
            tabLayout.setCurrentTab(page);
            showPage(page);
            Fragment fragment = fragments[page];
            // The fragment's list is null until its view exists, so the refresh is skipped then.
            if (fragment instanceof CustomFragment && ((CustomFragment) fragment).getAdapterView() != null) {
                RecyclerView floors = ((CustomFragment) fragment).getAdapterView();
                ((FloorAdapter) floors.getAdapter()).notifyPartComponent();
            }
        }
    };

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
        // Without the bundle, nav.json is read from the config unzipped for the saved zip_version.
        Bundle data = getIntent().getBundleExtra("data");
        String nav = data != null ? data.getString("nav") : FileUtil.readFile(FileUtil.getUnZipFilePath(
                FileUtil.getCacheRootPath(this), PreferencesUtil.getString("zip_version")) + "/release/nav.json");
        // nav must hold a JSON array of pages; every later step indexes into this list.
        pages = new Gson().fromJson(nav, new TypeToken<List<PageBean>>() {
        }.getType());
        tabLayout.setTabData(pages);
        // One slot per tab, each filled the first time its page is shown.
        fragments = new Fragment[pages.size()];
        tabLayout.setmListener(new CustomizeTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showPage(position);
            }

            @Override
            public void onTabReselect(int position) {
                Fragment fragment = fragments[position];
                if (fragment instanceof CustomFragment && ((CustomFragment) fragment).getAdapterView() != null) {
                    ((CustomFragment) fragment).getAdapterView().scrollToPosition(0);
                }
            }
        });
        // Needs at least one page.
        showPage(0);
        // Registered only after fragments exists, because the receiver indexes into it.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter(ConstUtils.MyLoginBroadCast));
    }

    /** Shows the fragment of page i (made the first time), hiding the one shown before. */
    private void showPage(int i) {
        // Selecting the page already shown commits no transaction.
        if (i == shown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown >= 0) {
            transaction.hide(fragments[shown]);
        }
        // The first show adds the fragment; later shows only unhide it, so its state survives tab
        // switches.
        if (fragments[i] == null) {
            PageBean page = pages.get(i);
            // Only TYPE_SERVICE pages get a ServiceFragment; every other page type gets a
            // CustomFragment.
            fragments[i] = PageBean.TYPE_SERVICE.equals(page.getPageType())
                    ? ServiceFragment.newInstance(page.getPath())
                    : CustomFragment.newInstance(page.getPath(), page.getPageName());
            transaction.add(R.id.fl_page, fragments[i]);
        } else {
            transaction.show(fragments[i]);
        }
        // Runs at once, so the receiver's lookup right after showPage sees the fragment added.
        transaction.commitNow();
        shown = i;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no login broadcast reaches a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public Context context() {
        return this;
    }
}
