/*
 * Routed activity that reads a "data" bundle from its intent, takes its "KeyUrl" string and hosts
 * a ZipWebViewFragment for that URL in the zip_web container; without the bundle it shows a toast
 * and closes.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;

import java.util.HashMap;

@Route(path = "/common/fragment/zipWebActivity")
public class ZipWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_web_view);
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle == null) {
            ToastUtil.show("data为空");
            finish();
            return;
        }
        String url = bundle.getString("KeyUrl", "");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The empty header map means cookie sync sets no cookies, and position -1 means
        // pageFinished sends no position to the page.
        ft.add(R.id.zip_web, ZipWebViewFragment.newInstance(url, new HashMap<>(), true, -1)).commit();
    }


}
