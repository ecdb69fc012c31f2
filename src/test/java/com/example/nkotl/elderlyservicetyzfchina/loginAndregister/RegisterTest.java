package com.example.nkotl.elderlyservicetyzfchina.loginAndregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.MainActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login.LoginActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.activity.RegisterActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.register.activity.RegisterSuccessActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address.SupplementAddressActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.contact.SupplementContactActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.register.ui.activity.RegisterPwdActivity;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void registerSetPasswordLogsTheNewUserInAndSkipGoesHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_go_Register).performClick();
        Intent intent = ServerRule.nextStartedActivity();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        String phone = "13900000002";
        requestCode(controller.get(), phone);
        submitCode(controller.get(), phone, rule.server.accountRoutes().smsCode(phone, "APPRegister"));

        intent = ServerRule.nextStartedActivity();
        assertEquals(RegisterPwdActivity.class.getName(), intent.getComponent().getClassName());
        RegisterPwdActivity setPassword = Robolectric.buildActivity(RegisterPwdActivity.class, intent).setup().get();
        submitPasswords(setPassword, "secret66", "secret66");

        intent = ServerRule.nextStartedActivity();
        assertEquals(RegisterSuccessActivity.class.getName(), intent.getComponent().getClassName());
        Accounts.User user = rule.server.accounts().byPhone(phone);
        assertEquals("secret66", user.password);
        ServerRule.waitFor(() -> !PreferencesUtil.getString("shopping_token").isEmpty());
        assertEquals(user.shopToken, PreferencesUtil.getString("shopping_token"));
        assertEquals(phone, PreferencesUtil.getString("phone"));

        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, intent).setup().get();
        success.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void existingPhoneAndWrongCodeAreRefused() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        requestCode(register, LoginActivityTest.PHONE);
        submitCode(register, LoginActivityTest.PHONE, rule.server.accountRoutes().smsCode(LoginActivityTest.PHONE, "APPRegister"));
        ServerRule.waitFor(() -> "用户已存在".equals(ShadowToast.getTextOfLatestToast()));

        requestCode(register, "13900000003");
        String code = rule.server.accountRoutes().smsCode("13900000003", "APPRegister");
        submitCode(register, "13900000003", code.equals("000000") ? "111111" : "000000");
        ServerRule.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        controller.destroy();
    }

    @Test
    public void passwordStepRefusesEmptyAndMismatchedPasswords() {
        Intent intent = new Intent();
        intent.putExtra("data", new android.os.Bundle());
        RegisterPwdActivity setPassword = Robolectric.buildActivity(RegisterPwdActivity.class, intent).setup().get();
        submitPasswords(setPassword, "", "");
        assertEquals("设置密码不能为空", ShadowToast.getTextOfLatestToast());
        submitPasswords(setPassword, "secret66", "");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        submitPasswords(setPassword, "secret66", "secret67");
        assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.log().stream().noneMatch(line -> line.contains("RegisterUser")));
    }

    @Test
    public void supplementScreensOpenWithTheirLayouts() {
        assertNotNull(((ViewGroup) Robolectric.buildActivity(SupplementAddressActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(((ViewGroup) Robolectric.buildActivity(SupplementContactActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0));
    }

    private static void requestCode(RegisterActivity register, String phone) {
        ((EditText) register.findViewById(R.id.et_userPhone)).setText(phone);
        register.findViewById(R.id.tv_msgCode).performClick();
        ServerRule.waitFor(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The countdown subscribes on a worker thread: waits until its first tick has been shown. */
    private static void awaitFirstTick(TestScheduler clock, TextView label) {
        ServerRule.waitFor(() -> {
            clock.triggerActions();
            return "重新获取(10)".equals(label.getText().toString());
        });
    }

    private static void submitCode(RegisterActivity register, String phone, String code) {
        ((EditText) register.findViewById(R.id.et_userPhone)).setText(phone);
        ((EditText) register.findViewById(R.id.et_msgCode)).setText(code);
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        assertTrue(register.findViewById(R.id.btn_submit).isEnabled());
        register.findViewById(R.id.btn_submit).performClick();
    }

    private static void submitPasswords(RegisterPwdActivity setPassword, String password, String again) {
        ((EditText) setPassword.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) setPassword.findViewById(R.id.et_pwd_sure)).setText(again);
        setPassword.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aSecondCodeRequestRestartsTheCountdown() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            TextView label = register.findViewById(R.id.tv_msgCode);
            requestCode(register, "13900000004");
            awaitFirstTick(clock, label);
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            requestCode(register, "13900000004");
            awaitFirstTick(clock, label);
            clock.advanceTimeBy(6, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("重新获取(4)", label.getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
