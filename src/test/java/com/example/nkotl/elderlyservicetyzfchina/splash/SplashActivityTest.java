package com.example.nkotl.elderlyservicetyzfchina.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.util.FileUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.MainActivity;
import com.example.nkotl.elderlyservicetyzfchina.home.weight.CustomizeTabLayout;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login.LoginActivity;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Response;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void firstLaunchShowsPrivacyDialogAndAcceptingStartsVersionCheck() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", text(dialog, R.id.tv_dialog_privacy_title));
        assertEquals("不同意", text(dialog, R.id.tv_dialog_privacy_left_btn_cancel));
        assertEquals("同意", text(dialog, R.id.tv_dialog_privacy_right_btn_confirm));
        assertFalse(PreferencesUtil.getBoolean("privacyFlag", false));

        dialog.findViewById(R.id.tv_dialog_privacy_right_btn_confirm).performClick();

        assertTrue(PreferencesUtil.getBoolean("privacyFlag", false));
        ServerRule.waitFor(() -> rule.server.log().contains("GET /nmsp/release/getNewNum"));
    }

    @Test
    public void firstLaunchDownloadsConfigAndOpensHomeWithNavTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_privacy_left_btn_cancel).performClick();

        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1.0.0", PreferencesUtil.getString("zip_version"));
        File release = new File(FileUtil.getCacheRootPath(splash) + "/1.0.0/release/nav.json");
        assertTrue(release.isFile());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("首页", "服务", "商城", "我的"), tabTitles(main));
    }

    @Test
    public void laterLaunchDownloadsOnlyWhenServerHasNewVersion() {
        launchAndWaitForHome();
        assertEquals(1, downloads());

        launchAndWaitForHome();
        assertEquals(1, downloads());

        rule.server.config().setVersion("1.0.1");
        SplashActivity splash = launchAndWaitForHome();
        assertEquals(2, downloads());
        assertEquals("1.0.1", PreferencesUtil.getString("zip_version"));
        assertTrue(new File(FileUtil.getCacheRootPath(splash) + "/1.0.1/release/nav.json").isFile());
    }

    private SplashActivity launchAndWaitForHome() {
        PreferencesUtil.put("privacyFlag", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return controller.get();
    }

    private long downloads() {
        return rule.server.log().stream().filter("GET /nmsp/release/zipDownload"::equals).count();
    }

    private static List<String> tabTitles(MainActivity main) {
        CustomizeTabLayout tabs = main.findViewById(R.id.tab_layout);
        LinearLayout bar = (LinearLayout) tabs.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString());
        }
        return titles;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void configThatCannotBeWrittenUnzippedOrDownloadedLeadsOnToLogin() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ZipCache/1.0.0/cache.zip");
        cache.mkdirs();
        new File(cache, "in-the-way").createNewFile();
        assertLogin();
        rule.server.config().setVersion("1.0.1");
        rule.server.route("/nmsp/release/zipDownload", request -> Response.bytes("application/zip", "broken".getBytes()));
        assertLogin();
        rule.server.config().setVersion("1.0.2");
        rule.server.route("/nmsp/release/zipDownload", request -> Response.status(500));
        assertLogin();
    }

    private void assertLogin() {
        PreferencesUtil.put("privacyFlag", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
    }
}
