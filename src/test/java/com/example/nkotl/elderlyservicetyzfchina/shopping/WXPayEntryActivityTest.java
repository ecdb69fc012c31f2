package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.home.MainActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.goods.wxapi.WXPayEntryActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void weChatPayResultsAreToldAndClosePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo entry = app.getPackageManager().getActivityInfo(
                new ComponentName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity"), 0);
        assertEquals(WXPayEntryActivity.class.getName(), entry.targetActivity);
        assertTrue(entry.exported);

        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(0)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(-2)).setup().get();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void resultPageButtonsOpenTheOrderListAndHome() {
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.tv_view_order).performClick();
        Intent orders = ServerRule.nextStartedActivity();
        assertEquals(IndentActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("购物订单", orders.getBundleExtra("data").getString("indentName"));
        assertTrue(page.isFinishing());

        page = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        page.findViewById(R.id.tv_back_home).performClick();
        assertEquals(MainActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
    }

    /** The intent WeChat sends back with a pay result, as its SDK checks it. */
    private static Intent fromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        int sdkVersion = 0x27000D00;
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
    }
}
