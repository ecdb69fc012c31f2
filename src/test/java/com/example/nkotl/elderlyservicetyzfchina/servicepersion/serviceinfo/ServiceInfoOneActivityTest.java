package com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceinfo;

import static com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.LodingDialog;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests;
import com.example.nkotl.elderlyservicetyzfchina.stubserver.Accounts;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoOneActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void filledFormSavesTheRecipientAndCloses() throws Exception {
        Accounts.User user = rule.logIn();
        ServiceInfoOneActivity form = Robolectric.buildActivity(ServiceInfoOneActivity.class).setup().get();
        fill(form, "王小明", "王大爷", "13900000002", "科技园路1号");
        form.findViewById(R.id.ll_select_area).performClick();
        // Rows 1, 1, 2 are 广东省, 深圳市, 南山区, as the label check and the saved record show.
        StaffTests.pick(ShadowDialog.getLatestDialog(), 1, 1, 2);
        // The picker joins the three levels with two spaces each.
        assertEquals("广东省  深圳市  南山区", text(form.getWindow().getDecorView(), R.id.tv_area));

        form.findViewById(R.id.btn_save).performClick();
        // The loading dialog is already the latest dialog right after the tap, before the server
        // answers.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LodingDialog && progress.isShowing());

        // The screen closes only once the save has answered, and the loading dialog must be gone
        // by then.
        ServerRule.waitFor(form::isFinishing);
        assertFalse(progress.isShowing());
        // The server's own record is read back. et_servant_name goes into serviceCustomer's name,
        // not the contact name.
        String saved = StaffTests.post(rule, "/app/serviceCustomer_get.do", "token", user.zfToken);
        assertTrue(saved, saved.contains("{\"name\":\"王大爷\",\"phone\":\"13900000002\",\"address\":\"科技园路1号\","
                + "\"city\":\"广东省\",\"street\":\"深圳市\",\"region\":\"南山区\"}"));
    }

    @Test
    public void emptyFieldShowsItsMessageAndSendsNothing() {
        rule.logIn();
        ServiceInfoOneActivity form = Robolectric.buildActivity(ServiceInfoOneActivity.class).setup().get();
        fill(form, "王小明", "王大爷", "", "科技园路1号");
        form.findViewById(R.id.ll_select_area).performClick();
        // A full area is picked so the empty phone is the only missing field.
        StaffTests.pick(ShadowDialog.getLatestDialog(), 0, 0, 0);

        form.findViewById(R.id.btn_save).performClick();

        assertEquals("服务对象手机号为空", ShadowToast.getTextOfLatestToast());
        // No loading dialog means the tap stopped before any request was started.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LodingDialog);
        ServerRule.waitFor(() -> true);
        assertFalse(form.isFinishing());
        // The server log must show no save call at all.
        assertTrue(rule.server.log().stream().noneMatch(line -> line.contains("customerInfo_save")));
    }

    private static void fill(ServiceInfoOneActivity form, String contact, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.et_your_name)).setText(contact);
        ((EditText) form.findViewById(R.id.et_servant_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_servant_tel)).setText(phone);
        ((EditText) form.findViewById(R.id.et_area_detail)).setText(detail);
    }
}
