package com.example.nkotl.elderlyservicetyzfchina.loginAndregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.forgetpassword.ForgetPasswodActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login.LoginActivity;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.StubServer;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void resetWithTheSmsCodeChangesThePasswordAndCloses() throws IOException {
        ActivityController<ForgetPasswodActivity> controller = Robolectric.buildActivity(ForgetPasswodActivity.class).setup();
        ForgetPasswodActivity forget = controller.get();
        ((EditText) forget.findViewById(R.id.et_userName)).setText(LoginActivityTest.PHONE);
        forget.findViewById(R.id.tv_msgCode).performClick();
        ServerRule.waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = rule.server.accountRoutes().smsCode(LoginActivityTest.PHONE, "APPResetPWD");

        ((EditText) forget.findViewById(R.id.et_msgCode)).setText(code);
        ((EditText) forget.findViewById(R.id.et_newPassword)).setText("newpass66");
        assertTrue(forget.findViewById(R.id.btn_submit).isEnabled());
        forget.findViewById(R.id.btn_submit).performClick();

        Dialog dialog = LoginActivityTest.messageDialog();
        assertEquals("修改成功", LoginActivityTest.text(dialog, R.id.tv_msg));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(forget.isFinishing());
        assertEquals("00", loginCode(rule.server, LoginActivityTest.PHONE, "newpass66"));
        assertEquals("04", loginCode(rule.server, LoginActivityTest.PHONE, "abc12345"));
        controller.destroy();
    }

    @Test
    public void forgetPasswordLinkOnLoginOpensTheResetScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetPassword).performClick();
        assertEquals(ForgetPasswodActivity.class.getName(),
                ServerRule.nextStartedActivity().getComponent().getClassName());
    }

    /** The response_code that the auth host's password login gives. */
    public static String loginCode(StubServer server, String phone, String password) throws IOException {
        Request request = new Request.Builder().url(server.url() + "/auth/APP/SSO/Login")
                .post(new FormBody.Builder().add("appid", "homecare_app").add("telnum", phone).add("pwd", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("response_code").getAsString();
        }
    }

    @Test
    public void wrongSmsCodeClosesTheProgressDialogAndSaysSo() {
        ForgetPasswodActivity forget = Robolectric.buildActivity(ForgetPasswodActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_userName)).setText(LoginActivityTest.PHONE);
        forget.findViewById(R.id.tv_msgCode).performClick();
        ServerRule.waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = rule.server.accountRoutes().smsCode(LoginActivityTest.PHONE, "APPResetPWD");
        ((EditText) forget.findViewById(R.id.et_msgCode)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) forget.findViewById(R.id.et_newPassword)).setText("newpass66");
        forget.findViewById(R.id.btn_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        ServerRule.waitFor(() -> "错误的授权信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }
}
