/*
 * Runs the splash screen: it waits for the privacy agreement, then hands the cache directory to
 * the SplashViewModel presenter and starts its zip version check. A stored "privacyFlag" picks the
 * path: once it is set, the check starts after a two-second delay; otherwise a privacy dialog
 * starts it from either button. A separate storage-permission path shows a hint overlay, asks for
 * the storage group and reaches the same work through readWrite, or offers exit or app settings on
 * denial. The hasPer flag links this work to onStop, which finishes the activity once it is set.
 */
package com.example.nkotl.elderlyservicetyzfchina.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dandan.lib.xmpermission.Permission;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.DialogUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.splash.viewmodule.SplashViewModel;

import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The type argument fixes the presenter type, so presenter calls below go to SplashViewModel.
 */
public class SplashActivity extends BaseActivity<SplashViewModel> {
    /**
     * Set to true only after the presenter has been given the cache path and told to load the zip
     * version; onStop reads it to decide whether to finish.
     */
    private boolean hasPer = false;
    /**
     * Matched in onRequestPermissionsResult so only this activity's storage request is handled
     * there.
     */
    private static final int READ_WRITE_REQUEST_CODE = 1;
    /**
     * Created fresh in getStorage on every call where a permission is missing; createOverlay and
     * removeOverlay both act on whatever instance is current.
     */
    private FrameLayout overlayLayout;

    private static final String TAG = "SplashActivity";

    @Override
    protected SplashViewModel getPresenter() {
        // Supplies the presenter instance that readWrite and checkPer call setCachepath and
        // loadZipVersion on.
        return new SplashViewModel();
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected void initData() {
        // 已同意隐私协议则延时继续，否则先弹出隐私协议对话框
        boolean privacyFlag = PreferencesUtil.getBoolean("privacyFlag", false);

        // With the flag already stored, checkPer runs on this thread's looper after 2000 ms, so
        // the splash layout stays visible that long.
        if (privacyFlag) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPer();
                }
            }, 2000);
        } else {

            // Both the confirm and the cancel button store privacyFlag as true and call checkPer,
            // so either choice skips this dialog on later launches.
            DialogUtils.createPrivacyDialog(SplashActivity.this,
                    getResources().getString(R.string.privacy_title),
                    getResources().getString(R.string.privacy_left),
                    getResources().getString(R.string.privacy_right),
                    (view, dialog) -> {
                        switch (view.getId()) {
                            case R.id.tv_dialog_privacy_right_btn_confirm:
                                PreferencesUtil.put("privacyFlag", true);
                                checkPer();
                                break;
                            case R.id.tv_dialog_privacy_left_btn_cancel:
                                PreferencesUtil.put("privacyFlag", true);
                                checkPer();
                                break;
                        }
                    }).show();
        }
    }


    /**
     * Below API 23 storage permission is granted at install, so readWrite runs at once. On newer
     * versions it also runs at once when both read and write are granted; otherwise a permission
     * request is made and the answer arrives in onRequestPermissionsResult.
     */
    public void getStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 创建透明的overlay布局并添加提示View
                overlayLayout = new FrameLayout(this);
                overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The hint overlay is shown only while "FirstShow" is stored as true; it is then
                // reset to false so later requests skip the overlay.
                boolean isFirstShow = PreferencesUtil.getBoolean("FirstShow", false);
                //显示提示信息
                if (isFirstShow) {
                    createOverlay();
                    PreferencesUtil.put("FirstShow", false);
                }
                // Asks for the whole storage group under one request code; the answer comes back
                // asynchronously.
                requestPermissions(Permission.Group.STORAGE, READ_WRITE_REQUEST_CODE);
            } else {
                readWrite();
            }
        } else {
            readWrite();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The overlay is removed for every result, before the request code is checked, so it never
        // stays over the screen after any answer.
        removeOverlay();
        if (requestCode == READ_WRITE_REQUEST_CODE) {
            // Only the first entry decides the outcome; an empty array, for example from a
            // cancelled request, is handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readWrite();
            } else {
                showDialog();
            }
        }
    }

    /**
     * Gives the presenter the cache root path before loadZipVersion, then marks the work as
     * started for onStop.
     */
    public void readWrite() {
        presenter.setCachepath(FileUtil.getCacheRootPath(this));
        presenter.loadZipVersion();
        hasPer = true;
    }

    /**
     * Shown after storage access is denied; the dialog gives no way to continue without the
     * permission.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-安康助老-权限中开启读写存储权限，以正常显示首页加载资源");
        // The button labelled to cancel and exit ends the whole app process, not only this
        // activity.
        builder.setPositiveButton("取消并退出", (dialog, which) -> {
            Process.killProcess(Process.myPid());
        });
        // Opens this package's app details screen in system settings, where the user can grant
        // storage access by hand.
        builder.setNegativeButton("去设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", SplashActivity.this.getPackageName(), null);
            intent.setData(uri);
            SplashActivity.this.startActivity(intent);
        });
        builder.show();
    }

    private void createOverlay() {
        // The parent check keeps a second call from adding the same overlay or its two text views
        // twice.
        if (overlayLayout.getParent() == null) {
            overlayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_overlay_color));
            // The overlay goes into the window's content frame, above the splash layout, so it
            // covers the whole screen.
            ViewGroup rootView = findViewById(android.R.id.content);
            rootView.addView(overlayLayout);

            TextView textView1 = new TextView(this);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both text views sit in the same FrameLayout, so only their different top margins
            // keep the headline and the explanation from overlapping.
            layoutParams1.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_top1);
            layoutParams1.leftMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            layoutParams1.rightMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            textView1.setLayoutParams(layoutParams1);
            textView1.setGravity(Gravity.CENTER);
            textView1.setText("安康助老申请获取读取存储权限");
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView1.setTextColor(Color.WHITE);
            overlayLayout.addView(textView1);

            TextView textView2 = new TextView(this);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_top2);
            layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            layoutParams2.rightMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            textView2.setLayoutParams(layoutParams2);
            textView2.setGravity(Gravity.CENTER);
            textView2.setText("在下方弹窗中选择允许后，你可以在安康助老浏览首页加载出的资源");
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView2.setTextColor(Color.WHITE);
            overlayLayout.addView(textView2);
        }
    }

    /**
     * Safe to run when the overlay was never added, because removing a child that is not in the
     * content frame leaves the frame unchanged.
     */
    private void removeOverlay() {
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.removeView(overlayLayout);
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }


    /**
     * This does the same work as readWrite but is reached straight from the privacy flow, without
     * any permission request.
     */
    private void checkPer() {
        // It runs in the same order as readWrite, so the presenter always has the cache path
        // before the version load starts.
        presenter.setCachepath(FileUtil.getCacheRootPath(this));
        presenter.loadZipVersion();
        hasPer = true;

    }


    @Override
    public void onStop() {
        super.onStop();
        // The splash finishes only after the presenter work has started; if it is stopped earlier,
        // for example behind the privacy or permission dialog, it stays in the back stack.
        if (hasPer) {
            finish();
        }
    }

    // ZIP文件读取器
    public static class ZipFileReader {
        /**
         * Opens the named asset as a zip stream and logs each entry's name and size in order; it
         * extracts nothing, and any failure is caught and printed.
         */
        public static void readZipFileFromAssets(Context context, String zipFile) {
            AssetManager assetManager = context.getAssets();

            try {
                InputStream inputStream = assetManager.open(zipFile);
                ZipInputStream zipInputStream = new ZipInputStream(inputStream);

                ZipEntry entry;
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    // getSize returns -1 when the entry's local header does not record the
                    // uncompressed size.
                    Log.e("Entry Name: ", entry.getName() + ", Size: " + entry.getSize());

                    // Closing each entry skips its remaining data, so the next getNextEntry call
                    // starts at the next header.
                    zipInputStream.closeEntry();
                }

                zipInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
