package com.example.nkotl.elderlyservicetyzfchina.loginAndregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login.LoginActivity;
import com.example.nkotl.elderlyservicetyzfchina.network.base.NetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.setting.set.SettingActivity;
import com.example.nkotl.elderlyservicetyzfchina.splash.SplashActivity;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;
import com.tencent.tauth.Tencent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static final String PHONE = "13800000001";

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void passwordLoginStoresTheChainsTokensBroadcastsAndCloses() {
        List<Intent> broadcasts = listenForLogin();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submit(login, PHONE, "abc12345");

        ServerRule.waitFor(() -> login.isFinishing() && !broadcasts.isEmpty());
        Accounts.User user = rule.server.accounts().byPhone(PHONE);
        assertEquals(user.accessToken, PreferencesUtil.getString("access_token"));
        assertEquals(user.zfToken, PreferencesUtil.getString("zf_token"));
        assertEquals(user.shopToken, PreferencesUtil.getString("shopping_token"));
        assertEquals("success", PreferencesUtil.getString("isLoginSuccess_"));
        assertEquals("张阿姨", PreferencesUtil.getString("nickname"));
        assertEquals(PHONE, PreferencesUtil.getString("phone"));
        assertEquals(3, broadcasts.get(0).getIntExtra(ConstUtils.CURRENT_PAGE, 0));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndEmptyFieldsSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submit(login, "", "abc12345");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(login, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(rule.server.log().contains("POST /auth/APP/SSO/Login"));

        submit(login, PHONE, "wrong-password");
        Dialog dialog = messageDialog();
        assertEquals("温馨提示", text(dialog, R.id.tv_title));
        assertEquals("账号或密码错误", text(dialog, R.id.tv_msg));
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesUtil.getString("shopping_token"));
    }

    @Test
    public void smsCodeLoginSendsTheCodeCountsDownAndLogsIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.tv_msg_login).performClick();
        TextView getCode = login.findViewById(R.id.tv_userMsgLogin);
        ((EditText) login.findViewById(R.id.et_userName)).setText(PHONE);
        getCode.performClick();

        ServerRule.waitFor(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.getText().toString().startsWith("重新获取("));
        String code = rule.server.accountRoutes().smsCode(PHONE, "APPNoteLogin");

        submit(login, PHONE, code.equals("000000") ? "111111" : "000000");
        assertEquals("短信验证码错误", text(messageDialog(), R.id.tv_msg));

        submit(login, PHONE, code);
        ServerRule.waitFor(login::isFinishing);
        Accounts.User user = rule.server.accounts().byPhone(PHONE);
        assertEquals(user.shopToken, PreferencesUtil.getString("shopping_token"));
        assertEquals(user.accessToken, PreferencesUtil.getString("access_token"));
        controller.destroy();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerRule.waitFor(() -> "张阿姨".equals(((TextView) settings.findViewById(R.id.tv_set_user_name)).getText().toString()));
    }

    @Test
    public void qqSignInNeedsAnAuthorizationAndThenLogsTheBoundUserIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_login_qq).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登陆失败"));

        rule.server.accounts().byPhone(PHONE).qqUnionid = "union-qq-1";
        Tencent.handAuthorization("openid-1", "qq-token-1", "7776000", "union-qq-1");
        login.findViewById(R.id.iv_login_qq).performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult auth = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(auth.intent, Activity.RESULT_OK, auth.intent);

        ServerRule.waitFor(login::isFinishing);
        assertEquals("success", PreferencesUtil.getString("isLoginSuccess_"));
        assertTrue(rule.server.log().contains("POST /mobile/auth/checkLogin"));
    }

    @Test
    public void weChatWithoutTheClientOnlySaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_loginWeChat).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_xieyi).performClick();
        Intent agreement = shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.tv_yinsi).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ConstUtils.USER_AGREEMENT, agreement.getStringExtra("url"));
        assertEquals("服务协议", agreement.getStringExtra("title"));
        assertEquals(ConstUtils.PRIVACY_HTML, privacy.getStringExtra("url"));
    }

    @Test
    public void failedVersionCheckOnTheSplashLandsOnLogin() {
        System.setProperty(NetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1");
        PreferencesUtil.put("privacyFlag", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = ServerRule.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LoginActivity.class, next).setup().get().findViewById(R.id.btn_login));
    }

    static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    public static List<Intent> listenForLogin() {
        List<Intent> received = new ArrayList<>();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(ConstUtils.MyLoginBroadCast));
        return received;
    }

    /** Waits for a shown message dialog (not the progress one). */
    static Dialog messageDialog() {
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
