package com.example.nkotl.elderlyservicetyzfchina.setting.serviceinfo;

import static com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests.items;
import static com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void loadsTheInfoOnFileAndSavesTheNewArea() throws Exception {
        Accounts.User user = rule.logIn();
        StaffTests.saveRecipient(rule, user);
        ServiceInfoActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // Waits for the info on file to load before reading any field.
        ServerRule.waitFor(() -> "王小明".equals(text(root, R.id.edit_your_name)));
        assertEquals("王大爷", text(root, R.id.edit_object_name));
        assertEquals("13900000002", text(root, R.id.edit_object_phone));
        // On load the three levels are joined with no spaces, unlike the picker's two-space label.
        assertEquals("浙江省杭州市西湖区", text(root, R.id.tv_service_address));
        assertEquals("文三路100号", text(root, R.id.edit_detail_address));

        screen.findViewById(R.id.ll_service_address).performClick();
        // Rows 3, 0, 3 are 四川省, 成都市, 武侯区, as the saved record below shows.
        StaffTests.pick(ShadowDialog.getLatestDialog(), 3, 0, 3);
        screen.findViewById(R.id.btn_info_confirm).performClick();

        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals("保存成功", text(answer.getWindow().getDecorView(), R.id.tv_msg));
        answer.findViewById(R.id.tv_confirm).performClick();
        assertTrue(screen.isFinishing());
        String saved = StaffTests.post(rule, "/app/customerInfo_get.do", "token", user.zfToken);
        // The contact name is stored apart from the serviceCustomer record.
        assertTrue(saved, saved.contains("\"name\":\"王小明\""));
        // Only the area changed. The detail address from the record on file is sent back
        // unchanged.
        assertTrue(saved, saved.contains("{\"name\":\"王大爷\",\"phone\":\"13900000002\",\"address\":\"文三路100号\","
                + "\"city\":\"四川省\",\"street\":\"成都市\",\"region\":\"武侯区\"}"));
    }

    @Test
    public void savingOnlyANewDetailAddressKeepsTheAreaOnFile() throws Exception {
        StaffTests.saveRecipient(rule, rule.logIn());
        ServiceInfoActivity screen = open();
        // The edit is made only after the load, so the loaded value cannot overwrite it.
        ServerRule.waitFor(() -> "文三路100号".equals(text(screen.getWindow().getDecorView(), R.id.edit_detail_address)));
        ((EditText) screen.findViewById(R.id.edit_detail_address)).setText("文三路200号");
        screen.findViewById(R.id.btn_info_confirm).performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);

        // A fresh screen reads what the server now holds.
        View reopened = open().getWindow().getDecorView();
        ServerRule.waitFor(() -> "文三路200号".equals(text(reopened, R.id.edit_detail_address)));
        // Left untouched, the picker keeps the area on file rather than clearing it.
        assertEquals("浙江省杭州市西湖区", text(reopened, R.id.tv_service_address));
    }

    @Test
    public void areaPickerShowsCityJsonAsThreeLinkedLevels() {
        rule.logIn();
        ServiceInfoActivity screen = open();
        screen.findViewById(R.id.ll_service_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = StaffTests.pickerColumns(picker);
        // Column two starts with the cities of the first province, here only 北京市.
        assertEquals(Arrays.asList("北京市", "广东省", "浙江省", "四川省"), items(columns.get(0)));
        assertEquals(Collections.singletonList("北京市"), items(columns.get(1)));

        // Choosing a province resets the lower columns to its first city and that city's areas.
        columns.get(0).performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("广州市", "深圳市", "东莞市"), items(columns.get(1)));
        assertEquals(Arrays.asList("越秀区", "海珠区", "天河区", "白云区"), items(columns.get(2)));
        // a city without areas gets one empty area
        columns.get(1).performItemClick(null, 2, 2);
        assertEquals(Collections.singletonList(""), items(columns.get(2)));

        // With no rows, only the current choice is confirmed.
        StaffTests.pick(picker);
        // The empty area leaves a trailing two-space separator.
        assertEquals("广东省  东莞市  ", text(screen.getWindow().getDecorView(), R.id.tv_service_address));
    }

    @Test
    public void anEmptyFieldShowsItsMessageAndSendsNothing() {
        rule.logIn();
        ServiceInfoActivity screen = open();
        ((EditText) screen.findViewById(R.id.edit_your_name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.edit_object_name)).setText("王大爷");

        screen.findViewById(R.id.btn_info_confirm).performClick();

        // The phone is checked before the detail address and area, which are also empty here.
        assertEquals("服务对象手机号为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.server.log().stream().noneMatch(line -> line.contains("customerInfo_save")));
    }

    private static ServiceInfoActivity open() {
        Bundle data = new Bundle();
        data.putString(ConstUtils.JumpLogo_, ConstUtils.NetAPI_BASE_URL_ONE);
        return Robolectric.buildActivity(ServiceInfoActivity.class, new Intent().putExtra("data", data)).setup().get();
    }
}
