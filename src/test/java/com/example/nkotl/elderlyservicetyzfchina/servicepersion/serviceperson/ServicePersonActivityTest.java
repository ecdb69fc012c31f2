package com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceperson;

import static com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.home.MainActivity;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.ServicePersonListActivity;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceinfo.ServiceInfoOneActivity;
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
public class ServicePersonActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void pageShowsThePersonAndARecommendedOneOpensThatPerson() {
        rule.logIn();
        ServicePersonActivity page = open();
        View root = page.getWindow().getDecorView();
        assertEquals("120", text(root, R.id.tv_salary));
        assertEquals("/次", text(root, R.id.tv_salary_unit));
        assertEquals("男", text(root, R.id.tv_sex));
        assertEquals("45岁", text(root, R.id.tv_age));
        assertEquals("大专", text(root, R.id.tv_edu));
        assertEquals("龙", text(root, R.id.tv_animal));
        assertEquals("双子座", text(root, R.id.tv_constellation));

        ListView recommended = page.findViewById(R.id.lv_servicer_list);
        // The recommended list fills from a separate request, and its adapter stays null until
        // then.
        ServerRule.waitFor(() -> recommended.getAdapter() != null);
        assertEquals(3, recommended.getAdapter().getCount());
        // Row 1 is the second recommended person, and tapping it must open that person's id, S002.
        View second = recommended.getAdapter().getView(1, null, recommended);
        assertEquals("李桂兰", text(second, R.id.tv_name));
        second.performClick();

        Intent next = ServerRule.nextStartedActivity();
        assertEquals(ServicePersonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S002", next.getBundleExtra("data").getString("id"));
    }

    @Test
    public void backArrowOpensTheListOfTheSameService() {
        rule.logIn();
        open().findViewById(R.id.iv_back).performClick();

        Intent next = ServerRule.nextStartedActivity();
        assertEquals(ServicePersonListActivity.class.getName(), next.getComponent().getClassName());
        // The list opened is the one for serviceDetailsId 101, passed as "body".
        assertEquals("101", next.getBundleExtra("data").getString("body"));
    }

    @Test
    public void bookingWithoutARecipientOffersTheForm() {
        rule.logIn();
        confirmBooking(open());

        // tv_double_confirm tells the question dialog apart from the order dialog still on record
        // before it.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_confirm) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否现在补全信息？", text(ask.getWindow().getDecorView(), R.id.tv_title));
        ask.findViewById(R.id.tv_double_confirm).performClick();

        Intent next = ServerRule.nextStartedActivity();
        assertEquals(ServiceInfoOneActivity.class.getName(), next.getComponent().getClassName());
        // Without a recipient on file, no appointment request may reach the server.
        assertTrue(rule.server.log().stream().noneMatch(line -> line.contains("workOrder_appoint")));
    }

    @Test
    public void bookingWithARecipientOnFileIsRecorded() throws Exception {
        Accounts.User user = rule.logIn();
        StaffTests.saveRecipient(rule, user);
        confirmBooking(open());

        // tv_confirm marks the result dialog and separates it from the order dialog.
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        assertEquals("预约成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        // S003 comes from open() and 101 from serviceDetailsId in launch().
        assertTrue(rule.server.log().contains("# appointment WO10001: user 1001 booked S003 for 101"));
    }

    @Test
    public void successPageButtonReturnsHome() {
        // This screen needs no login or server data.
        AppointSuccessActivity success = Robolectric.buildActivity(AppointSuccessActivity.class).setup().get();
        success.findViewById(R.id.ry_goto_main).performClick();

        assertEquals(MainActivity.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    private static ServicePersonActivity open() {
        ServicePersonActivity page = launch("S003");
        // Waits until the detail request has filled in S003's name, so later checks see a loaded
        // page.
        ServerRule.waitFor(() -> "张建国".equals(text(page.getWindow().getDecorView(), R.id.tv_name)));
        return page;
    }

    /** The detail screen of staff id, opened from service 101 after S008. */
    private static ServicePersonActivity launch(String id) {
        Bundle data = new Bundle();
        data.putString("id", id);
        // S008 is passed as lastServicerId alongside the opened id.
        data.putString("lastServicerId", "S008");
        data.putString("serviceDetailsId", "101");
        return Robolectric.buildActivity(ServicePersonActivity.class, new Intent().putExtra("data", data)).setup().get();
    }

    /** 预约, then 确认 in the dialog that shows the stored nickname and phone. */
    private static void confirmBooking(ServicePersonActivity page) {
        page.findViewById(R.id.btn_reservation).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        // The order dialog shows the logged-in account's nickname and phone, not the recipient's.
        assertEquals("张阿姨", text(order.getWindow().getDecorView(), R.id.tv_order_name));
        assertEquals("13800000001", text(order.getWindow().getDecorView(), R.id.tv_order_phone));
        order.findViewById(R.id.tv_order_confirm).performClick();
    }

    @Test
    public void bookingAPersonWhoseDetailFailedIsSentAndRefused() throws Exception {
        StaffTests.saveRecipient(rule, rule.logIn());
        // S999 has no detail on the server. Waiting for the recommend request lets the page's own
        // loading settle before booking.
        ServicePersonActivity page = launch("S999");
        ServerRule.waitFor(() -> rule.server.log().contains("POST /app/servicePersonal_recommend.do"));
        confirmBooking(page);

        // Two toasts are expected, and the latest must be the refusal of the booking.
        ServerRule.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("服务人员不存在", ShadowToast.getTextOfLatestToast());
        // The booking request is sent, but the server records no appointment.
        assertTrue(rule.server.log().stream().noneMatch(line -> line.contains("# appointment")));
    }
}
