package com.example.nkotl.elderlyservicetyzfchina.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.home.MainActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.ForgetPasswordTest;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.LoginActivityTest;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.login.LoginActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.aboutus.AboutUsActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.changename.ChangeNameActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.changepassword.ChangePasswordActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.entity.CommonEntityActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.set.SettingActivity;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.HomeScreen;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Phone of the account rule.logIn() signs in. Used to check which password logs in.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public ServerRule rule = new ServerRule();

    private Accounts.User user;

    @Before
    public void logIn() {
        user = rule.logIn();
        // Static flag, reset so a QQ bind from an earlier test cannot change the labels here.
        ConstUtils.isBindingQQSuccess_ = false;
    }

    @Test
    public void profileShowsNameAndBindingsAndAnExpiredTokenLeadsToLogin() {
        SettingActivity settings = open();
        assertEquals("去绑定", text(settings, R.id.tv_binding_qq));
        assertEquals("去绑定", text(settings, R.id.tv_binding_wechat));
        // The account is signed in by phone, so the phone always shows as bound.
        assertEquals("已绑定", text(settings, R.id.tv_binding_phone));

        // The stored token is swapped before a fresh screen is built. The screen already open has
        // finished its profile load.
        PreferencesUtil.put("access_token", "expired");
        Robolectric.buildActivity(SettingActivity.class).setup();
        ServerRule.waitFor(() -> messageDialog() != null);
        // A refused token shows this message, and its confirm button leads to login.
        assertEquals("提示失效，请重新登录", ((TextView) messageDialog().findViewById(R.id.tv_msg)).getText().toString());
        messageDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void croppedHeadImageIsUploadedAndARefusedUploadSaysSo() {
        SettingActivity settings = open();
        ShadowActivity shadow = shadowOf(settings);
        // With CAMERA granted, the tap starts the camera directly and does not ask for the
        // permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choosePhoto(settings, R.id.tv_photo_take);
        Uri photo = shadow.getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write into a FileProvider uri with this authority.
        assertEquals(".setting.set.fileProvider", photo.getAuthority());

        choosePhoto(settings, R.id.tv_photo_album);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.intent.getAction());
        // An album result with a content uri must lead straight into a crop request.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

        // The crop answer carries the bitmap in the "data" extra. 30×30 is enough for an upload.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        ServerRule.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server must now hold an image under the user's headimgurl.
        assertNotNull(rule.server.accountRoutes().headImage(user.headimgurl));

        // The same cropped result is sent again with a refused token, so only the failure message
        // can appear.
        PreferencesUtil.put("access_token", "expired");
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        ServerRule.waitFor(() -> "上传头像失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changedNameShowsBackOnTheSettingsScreen() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        ServerRule.waitFor(() -> "张阿姨".equals(text(settings, R.id.tv_set_user_name)));
        settings.findViewById(R.id.ll_set_user_name).performClick();
        Intent intent = ServerRule.nextStartedActivity();
        ChangeNameActivity changeName = Robolectric.buildActivity(ChangeNameActivity.class, intent).setup().get();
        EditText name = changeName.findViewById(R.id.et_user_name);
        assertEquals("张阿姨", name.getText().toString());

        name.setText("李阿姨");
        changeName.findViewById(R.id.btn_save).performClick();
        ServerRule.waitFor(changeName::isFinishing);
        // Pausing and resuming makes the settings screen reload the name it shows.
        controller.pause().resume();
        ServerRule.waitFor(() -> "李阿姨".equals(text(settings, R.id.tv_set_user_name)));
        // The new name is also written to the stored nickname.
        assertEquals("李阿姨", PreferencesUtil.getString("nickname"));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheNewPasswordLogsIn() throws IOException {
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_set_user_pwd).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                ServerRule.nextStartedActivity()).setup().get();

        // Each of the first three submissions breaks one rule, and the toast names the first
        // failed check. None of them reaches the server.
        submit(change, "", "newpass77", "newpass77");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        submit(change, "abc12345", "newpass77", "");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        submit(change, "abc12345", "newpass77", "newpass78");
        assertEquals("两次密码输入不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        submit(change, "not-mine", "newpass77", "newpass77");
        // A wrong old password is rejected by the server, so the result has to be awaited, and the
        // screen stays open.
        ServerRule.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        submit(change, "abc12345", "newpass77", "newpass77");
        ServerRule.waitFor(change::isFinishing);
        // Login code "00" means the new password works. "04" for the old one means it no longer
        // does.
        assertEquals("00", ForgetPasswordTest.loginCode(rule.server, PHONE, "newpass77"));
        assertEquals("04", ForgetPasswordTest.loginCode(rule.server, PHONE, "abc12345"));
    }

    @Test
    public void qqBindsThroughTheAuthorizationAndUnbindsAfterConfirming() {
        SettingActivity settings = open();
        // Queued before the tap, so the authorization result handed back below carries these
        // values.
        Tencent.handAuthorization("openid-2", "qq-token-2", "7776000", "union-qq-2");
        settings.findViewById(R.id.ll_binding_qq).performClick();
        ShadowActivity shadow = shadowOf(settings);
        ShadowActivity.IntentForResult auth = shadow.getNextStartedActivityForResult();
        // The started intent is returned as its own result data.
        shadow.receiveResult(auth.intent, Activity.RESULT_OK, auth.intent);
        ServerRule.waitFor(() -> "已绑定".equals(text(settings, R.id.tv_binding_qq)));
        // user is the server's account, so the bind shows up on it directly.
        assertEquals("union-qq-2", user.qqUnionid);

        settings.findViewById(R.id.ll_binding_qq).performClick();
        // Unbinding asks first, and only the confirm button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_confirm).performClick();
        ServerRule.waitFor(() -> "去绑定".equals(text(settings, R.id.tv_binding_qq)));
        assertNull(user.qqUnionid);
    }

    @Test
    public void addressPrivacyAndCancellationOpenWebPages() {
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_shopping_address).performClick();
        assertEquals(ConstUtils.SHOPPING_GOOD_URL + "/Mobile/Address/addressList", nextWebUrl(settings));
        settings.findViewById(R.id.ll_yinsizhengce).performClick();
        assertEquals(ConstUtils.PRIVACY_HTML, nextWebUrl(settings));
        settings.findViewById(R.id.ll_zhuxiaozhanghao).performClick();
        assertEquals("https://www.service-portal.example/account-cancellation-app.html", nextWebUrl(settings));
    }

    @Test
    public void commonQuestionsPageShowsAndItsBackArrowCloses() {
        SettingActivity settings = open();
        settings.findViewById(R.id.ll_common_entity).performClick();
        Intent intent = ServerRule.nextStartedActivity();
        assertEquals(CommonEntityActivity.class.getName(), intent.getComponent().getClassName());
        CommonEntityActivity entity = Robolectric.buildActivity(CommonEntityActivity.class, intent).setup().get();
        assertEquals("常见问题", ((TextView) entity.findViewById(R.id.tv_titleName)).getText().toString());
        entity.findViewById(R.id.iv_back).performClick();
        assertTrue(entity.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndTheLabelFollows() throws IOException {
        // 2048 bytes in a subfolder of the cache dir show as "2.00KB" (2048 / 1024). Subfolders
        // count toward the size.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = open();
        assertEquals("2.00KB", text(settings, R.id.tv_cacheSize));

        settings.findViewById(R.id.ll_clearCache).performClick();
        assertFalse(cached.exists());
        // An empty cache reads "0B", with no decimals.
        assertEquals("0B", text(settings, R.id.tv_cacheSize));
    }

    @Test
    public void logoutRemovesTheTokensBroadcastsAndClosesAndTheHeadCardOffersLogin() throws Exception {
        List<Intent> broadcasts = LoginActivityTest.listenForLogin();
        MainActivity main = HomeScreen.launch(rule);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        RecyclerView mine = HomeScreen.floors(main);
        // The head card must first show the name, so the later change comes from the logout.
        ServerRule.waitFor(() -> "张阿姨".equals(((TextView) HomeScreen.floor(mine, 0).itemView.findViewById(R.id.tv_userName)).getText().toString()));
        SettingActivity settings = open();
        settings.findViewById(R.id.btn_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_confirm).performClick();

        assertTrue(settings.isFinishing());
        // Logout leaves "fail" and empty tokens rather than removing the keys.
        assertEquals("fail", PreferencesUtil.getString("isLoginSuccess_"));
        assertEquals("", PreferencesUtil.getString("shopping_token"));
        assertEquals("", PreferencesUtil.getString("zf_token"));
        assertFalse(ConstUtils.isLoginSuccess_);
        ServerRule.waitFor(() -> !broadcasts.isEmpty());
        // The broadcast names page 3, the mine tab opened above.
        assertEquals(3, broadcasts.get(0).getIntExtra(ConstUtils.CURRENT_PAGE, 0));
        ServerRule.waitFor(() -> "您还没有登录".equals(((TextView) HomeScreen.floor(mine, 0).itemView.findViewById(R.id.tv_userName)).getText().toString()));
    }

    @Test
    public void aboutUsShowsTheAppVersion() {
        // Opened by router path rather than by class.
        NikoyoRouter.getInstance().jump("/setting/aboutUsActivity");
        Intent intent = ServerRule.nextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertEquals("版本 2.0.0", text(about, R.id.tv_version));
    }

    private static void choosePhoto(SettingActivity settings, int choice) {
        settings.findViewById(R.id.ll_update_photo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choices live in the popup's content view, not in the activity.
        popup.getContentView().findViewById(choice).performClick();
    }

    private SettingActivity open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServerRule.waitFor(() -> "张阿姨".equals(text(settings, R.id.tv_set_user_name)));
        return settings;
    }

    private static void submit(ChangePasswordActivity change, String old, String password, String again) {
        ((EditText) change.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) change.findViewById(R.id.et_confirm_new_password)).setText(again);
        change.findViewById(R.id.btn_save).performClick();
    }

    private static String nextWebUrl(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private static Dialog messageDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog with tv_confirm counts, so waitFor keeps polling past other dialogs.
        return dialog != null && dialog.findViewById(R.id.tv_confirm) != null ? dialog : null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileIsReadFromTheAnswersData() {
        // The QQ label follows the profile answer's data, set on the server before the screen
        // opens.
        user.qqUnionid = "union-qq-1";
        assertEquals("已绑定", text(open(), R.id.tv_binding_qq));
    }

    @Test
    public void headImageUploadThatEndsAfterLeavingTheScreenIsStillSaved() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        ServerRule.waitFor(() -> "张阿姨".equals(text(settings, R.id.tv_set_user_name)));
        ShadowActivity shadow = shadowOf(settings);
        choosePhoto(settings, R.id.tv_photo_album);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        // The screen is destroyed before the upload answers, yet the image must still be saved and
        // the toast shown.
        controller.pause().stop().destroy();
        ServerRule.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(rule.server.accountRoutes().headImage(user.headimgurl));
    }
}
