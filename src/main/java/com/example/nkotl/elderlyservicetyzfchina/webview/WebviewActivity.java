/*
 * Shows a web page in a fragment under a native title bar, driven by the launch intent's "title"
 * and "url" extras. onCreate binds the bar, then initWebView registers a title-update command with
 * CommandsManager and picks the fragment type from the URL; onDestroy unregisters that same
 * command. Key presses go to the fragment before the activity. Tapping ivKefu dials a fixed
 * number. On Android 6.0 and later, if CALL_PHONE is not yet granted, it first covers the screen
 * with an explanatory overlay and asks for the permission. The overlay comes off when the result
 * arrives, and a denial leads to a settings dialog.
 */
package com.example.nkotl.elderlyservicetyzfchina.webview;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.fragment.ZipWebViewFragment;
import com.example.nkotl.elderlyservicetyzfchina.utils.AppUtils;
import com.example.nkotl.elderlyservicetyzfchina.webview.basefragment.BaseWebviewFragment;
import com.example.nkotl.elderlyservicetyzfchina.webview.command.Command;
import com.example.nkotl.elderlyservicetyzfchina.webview.command.CommandsManager;
import com.example.nkotl.elderlyservicetyzfchina.webview.command.ResultBack;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends AppCompatActivity implements View.OnClickListener {

    private String title;
    private String url;
    private TextView tvTitle;
    private TextView tvClosed;
    private ImageView ivKefu;
    /**
     * Whole bar container; hidden for some titles, which also hides the close button and title
     * text inside it.
     */
    private RelativeLayout rlBar;

    /**
     * Static launcher that puts the title and URL extras read back in onCreate. A Service has no
     * activity task of its own, so the new-task flag is added only for that case; any other
     * context starts the activity as is.
     */
    public static void startCommonWeb(Context activityContext, String title, String url) {
        Intent intent = new Intent(activityContext, WebviewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);

        if (activityContext instanceof Service) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        AppUtils.setBarColor(this,getResources().getColor(R.color.bgColor));
        title = getIntent().getStringExtra("title");
        // Read once here; url must be set before initWebView runs, because it selects the fragment
        // type.
        url = getIntent().getStringExtra("url");
        tvTitle = findViewById(R.id.tv_title);
        ivKefu = findViewById(R.id.iv_kefu);
        tvClosed = findViewById(R.id.tv_close);
        rlBar = findViewById(R.id.rl_web_common_bar);

        // The constant is compared first, so a missing title (null) just keeps the bar visible
        // instead of throwing.
        if("居家服务".equals(title) || "智慧社区".equals(title)){
            rlBar.setVisibility(View.GONE);
        }

        tvClosed.setOnClickListener(this);
        ivKefu.setOnClickListener(this);
        initWebView();
    }

    /**
     * Registers the title command before creating the fragment, so updates sent while the page
     * loads already reach tvTitle. The chosen fragment is then placed into the web_view_fragment
     * container.
     */
    public void initWebView() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        CommandsManager.getInstance().registerCommand(titleUpdateCommand);
        if (url.contains(".zip")) {
            webviewFragment = ZipWebViewFragment.newInstance(url, new HashMap<String, String>(), true, -1);
        } else {
            // Headers come from the optional "headers" extra; when it is absent the cast yields
            // null and WebviewFragment skips cookie syncing.
            webviewFragment = WebviewFragment.newInstance(url, (HashMap<String, String>) getIntent().getExtras().getSerializable("headers"), true);
        }
        // replace drops any fragment already in the container, so only one web fragment is hosted
        // at a time.
        transaction.replace(R.id.web_view_fragment, webviewFragment).commit();

    }

    /**
     * Null until initWebView runs, which is why onKeyDown checks it.
     */
    BaseWebviewFragment webviewFragment;

    @Override
    protected void onDestroy() {
        // Unregistered before super so the command, which holds this activity's views, can no
        // longer be run after destruction.
        CommandsManager.getInstance().unregisterCommand(titleUpdateCommand);
        super.onDestroy();
    }

    /**
     * The fragment gets the first chance at every key. Only a true return from it stops the event;
     * otherwise default handling applies, so an unconsumed back press finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webviewFragment != null && webviewFragment instanceof BaseWebviewFragment) {
            boolean ret = webviewFragment.onKeyDown(keyCode, event);
            if (ret == true) {
                return ret;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looked up by the name below. When the title key is missing, get returns null, the title
     * stays unchanged and ivKefu is hidden. ivKefu is shown only when the new title equals the
     * compared string exactly.
     */
    private final Command titleUpdateCommand = new Command() {
        @Override
        public void exec(Context context, Map params, ResultBack back) {
            if (params.containsKey("xiangxue_webview_update_title_params_title")) {
                tvTitle.setText((String) params.get("xiangxue_webview_update_title_params_title"));
            }
            if("商品详情".equals(params.get("xiangxue_webview_update_title_params_title"))){
                ivKefu.setVisibility(View.VISIBLE);
            }else {
                ivKefu.setVisibility(View.GONE);
            }
        }

        @Override
        public String name() {
            return "xiangxue_webview_update_title";
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_kefu:
                getCallPhone();
                break;
            case R.id.tv_close:
                finish();
                break;
        }
    }

    /**
     * Matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 1;

    /**
     * Before Android 6.0 the permission is granted at install, so it dials straight away.
     * Otherwise, if it is not granted, it shows the overlay, asks, and returns. Dialing then
     * continues from onRequestPermissionsResult.
     */
    public void getCallPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.CALL_PHONE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // A fresh overlay each time, so removeOverlay always removes the one created for
                // the current request.
                overlayLayout = new FrameLayout(this);
                overlayLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                createOverlay();
                String[] permissions = {Manifest.permission.CALL_PHONE};
                requestPermissions(permissions, CALL_PHONE_REQUEST_CODE);
                return;
            } else {
                callPhone();
            }
        } else {
            callPhone();

        }
    }

    private FrameLayout overlayLayout;

    /**
     * The parent check stops the same overlay from being attached twice. It is added to the
     * window's content root, so it covers the activity layout. Because a FrameLayout does not
     * stack children, the two texts are placed by their separate top-margin dimensions.
     */
    private void createOverlay() {
        if (overlayLayout.getParent() == null) {
            overlayLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_overlay_color));
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlayLayout);
            // 设置一段文本
            TextView titleView = new TextView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_top1);
            layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            titleView.setLayoutParams(layoutParams);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText("安康助手申请获取电话权限");
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(Color.WHITE);

            overlayLayout.addView(titleView);


            TextView textView = new TextView(this);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.topMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_top2);
            layoutParams2.leftMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            layoutParams2.rightMargin = getResources().getDimensionPixelSize(R.dimen.overlay_text_margin_left_right);
            textView.setLayoutParams(layoutParams2);
            textView.setGravity(Gravity.CENTER);
            textView.setText("在下方弹窗中选择允许后，你可以在安康助手中拨打电话，使用联系客服功能");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.WHITE);
            overlayLayout.addView(textView);

        }
    }

    /**
     * removeView does nothing if the overlay is not attached, and the permission callback relies
     * on this.
     */
    private void removeOverlay() {
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.removeView(overlayLayout);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user still places the call.
     * A SecurityException is only printed, so the tap then does nothing visible.
     */
    private void callPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + "4000000000");
            intent.setData(data);
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * The overlay is removed for every result before the request code is checked. An empty
     * grantResults, such as after an interrupted request, counts as a denial and shows the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        removeOverlay();
        if (requestCode == CALL_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                //权限被拒绝时，提示用户去设置中打开权限
                showDialog();
            }
        }
    }

    /**
     * The positive button only dismisses the dialog. The negative button opens this app's details
     * page in system settings, where the permission can be turned on by hand.
     */
    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-安康助手-权限中开启拨打电话权限，以正常使用拨打电话功能");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.show();
    }
}
