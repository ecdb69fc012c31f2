package com.example.nkotl.elderlyservicetyzfchina.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.webview.basefragment.BaseWebviewFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void webPageLoadsAndItsCommandsSetTheTitleShowTheHotlineAndToast() {
        String url = rule.server.url() + "/static/page.html";
        WebviewActivity activity = open("", url);
        BaseWebviewFragment fragment = (BaseWebviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        WebView webView = fragment.getView().findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        fragment.takeNativeAction("xiangxue_webview_update_title", "{\"xiangxue_webview_update_title_params_title\":\"商品详情\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商品详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_kefu).getVisibility());

        fragment.takeNativeAction("showToast", "{\"message\":\"已收藏\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zipPageIsDownloadedUnzippedAndItsIndexLoaded() {
        WebviewActivity activity = open("健康指导", rule.server.url() + "/home/zip/health.zip");
        WebView webView = activity.getSupportFragmentManager().findFragmentById(R.id.web_view_fragment)
                .getView().findViewById(R.id.web_view);
        String index = FileUtil.getCacheRootPath(activity) + "/health/release/health/index.html";
        ServerRule.waitFor(() -> ("file:" + index).equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(new File(index).isFile());
        assertTrue(rule.server.log().contains("GET /home/zip/health.zip"));
    }

    private static WebviewActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }
}
