package com.example.nkotl.elderlyservicetyzfchina.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(NetworkApi.SERVER_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void firstLaunchShowsPrivacyDialogAndAcceptingStartsVersionCheck() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(NetworkApi.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", text(dialog, R.id.tv_dialog_privacy_title));
        assertEquals("不同意", text(dialog, R.id.tv_dialog_privacy_left_btn_cancel));
        assertEquals("同意", text(dialog, R.id.tv_dialog_privacy_right_btn_confirm));
        assertFalse(PreferencesUtil.getBoolean("privacyFlag", false));

        dialog.findViewById(R.id.tv_dialog_privacy_right_btn_confirm).performClick();

        assertTrue(PreferencesUtil.getBoolean("privacyFlag", false));
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (paths.isEmpty() && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        assertEquals("/nmsp/release/getNewNum", paths.get(0));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
