package com.example.nkotl.elderlyservicetyzfchina.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void sheetSendsWeChatChoicesToWeChatAndQqChoiceToQq() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtil shareUtil = new ShareUtil(activity);

        shareUtil.showShareDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_wx_friend).performClick();
        assertFalse(sheet.isShowing());
        // the thumbnail is fetched, then the request goes to the WeChat SDK, which finds no WeChat
        ServerRule.waitFor(() -> rule.server.log().stream().anyMatch(line -> line.startsWith("GET /mmbiz_png/")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shareUtil.showShareDialog();
        sheet.findViewById(R.id.ll_qq_friend).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(ShadowLog.getLogsForTag("ShareUtil").stream()
                .anyMatch(log -> log.msg.contains("分享失败") && log.msg.contains("QQ is not installed")));
    }
}
