package com.example.nkotl.elderlyservicetyzfchina.servicepersion;

import static com.example.nkotl.elderlyservicetyzfchina.servicepersion.StaffTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.bean.ServicePersonShortBean;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceperson.ServicePersonActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicePersonListActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private ServicePersonListActivity list;
    private ListView rows;

    @Before
    public void openList() {
        rule.logIn();
        list = open("101");
        rows = list.findViewById(R.id.lv_service_person);
        // the first page, then the second that it asks for at once
        ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 8);
    }

    @Test
    public void listShowsTwoPagesOfStaffAndARowOpensThePerson() {
        assertEquals(1, requests("/app/servicePersonal_upPull.do"));
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("王秀英", text(first, R.id.tv_name));
        assertEquals("女", text(first, R.id.tv_sex));
        assertEquals("52", text(first, R.id.tv_age));
        assertEquals("四川成都", text(first, R.id.tv_nativePlace));
        assertEquals("30.00", text(first, R.id.tv_salary));
        assertEquals("/小时", text(first, R.id.tv_salary_unit));
        View monthly = rows.getAdapter().getView(3, null, rows);
        assertEquals("4500.00", text(monthly, R.id.tv_salary));
        assertEquals("/月", text(monthly, R.id.tv_salary_unit));

        first.performClick();

        Intent next = ServerRule.nextStartedActivity();
        assertEquals(ServicePersonActivity.class.getName(), next.getComponent().getClassName());
        Bundle data = next.getBundleExtra("data");
        assertEquals("S001", data.getString("id"));
        assertEquals("S008", data.getString("lastServicerId"));
        assertEquals("101", data.getString("serviceDetailsId"));
    }

    @Test
    public void scrollingLoadsMoreOnlyOnceTheLastRowIsReached() {
        AbsListView.OnScrollListener scroll = shadowOf(rows).getOnScrollListener();
        layout();
        assertTrue(rows.getLastVisiblePosition() < 7);
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, requests("/app/servicePersonal_upPull.do"));

        rows.setSelection(7);
        layout();
        assertEquals(7, rows.getLastVisiblePosition());
        scroll.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ServerRule.waitFor(() -> requests("/app/servicePersonal_upPull.do") == 2);
    }

    @Test
    public void filterChipsNarrowTheListAndResetClearsThem() {
        list.findViewById(R.id.ll_screen).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_screen_list).getVisibility());
        list.findViewById(R.id.tv_sex_female).performClick();
        list.findViewById(R.id.tv_animal_9).performClick();
        list.findViewById(R.id.tv_edu_2).performClick();
        list.findViewById(R.id.tv_edu_3).performClick();
        list.findViewById(R.id.tv_edu_2).performClick();
        list.findViewById(R.id.tv_commit).performClick();

        // women born in the year of the monkey with 高中 (the 初中 chip was tapped off again)
        ServerRule.waitFor(() -> names().equals(Arrays.asList("王秀英")));
        assertEquals(View.GONE, list.findViewById(R.id.ll_screen_list).getVisibility());

        list.findViewById(R.id.ll_screen).performClick();
        list.findViewById(R.id.tv_edu_3).performClick();
        list.findViewById(R.id.tv_constellation_7).performClick();
        list.findViewById(R.id.tv_commit).performClick();
        ServerRule.waitFor(() -> names().equals(Arrays.asList("刘淑珍")));

        int finds = requests("/app/servicePersonal_find.do");
        list.findViewById(R.id.tv_reset).performClick();
        assertEquals(list.getColor(R.color.color_66625e),
                ((android.widget.TextView) list.findViewById(R.id.tv_animal_9)).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(finds, requests("/app/servicePersonal_find.do"));
        list.findViewById(R.id.tv_commit).performClick();
        ServerRule.waitFor(() -> names().size() == 8);
    }

    @Test
    public void sortMenuFeeIconAndPullToRefreshChangeOnlyTheScreen() {
        list.findViewById(R.id.ll_recommend).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_recommend_select_list).getVisibility());
        list.findViewById(R.id.ll_check_experience).performClick();
        assertEquals("行业经验", text(list.getWindow().getDecorView(), R.id.tv_recommend_text));
        assertEquals(View.GONE, list.findViewById(R.id.ll_recommend_select_list).getVisibility());

        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.findViewById(R.id.ll_fee).performClick();
            shown.add(visibleFeeIcon());
        }
        assertEquals(Arrays.asList(R.id.iv_fee_down, R.id.iv_fee_up, R.id.iv_fee_up_down), shown);

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_layout);
        int finds = requests("/app/servicePersonal_find.do");
        swipe.setRefreshing(true);
        list.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(swipe.isRefreshing());
        assertEquals(finds, requests("/app/servicePersonal_find.do"));
    }

    private int visibleFeeIcon() {
        for (int id : new int[]{R.id.iv_fee_up_down, R.id.iv_fee_down, R.id.iv_fee_up}) {
            if (list.findViewById(id).getVisibility() == View.VISIBLE) {
                return id;
            }
        }
        return 0;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            names.add(((ServicePersonShortBean) rows.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private void layout() {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 600);
    }

    private int requests(String path) {
        return (int) rule.server.log().stream().filter(("POST " + path)::equals).count();
    }

    @Test
    public void scrollStopBeforeAnyPageHasLoadedAsksForNothing() {
        PreferencesUtil.put("zf_token", "");
        ListView none = open("101").findViewById(R.id.lv_service_person);
        shadowOf(none).getOnScrollListener().onScrollStateChanged(none, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ServerRule.waitFor(() -> "请您登录后查询".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, requests("/app/servicePersonal_upPull.do"));
    }

    @Test
    public void scrollStopWhileTheSecondPageLoadsAddsThatPageOnce() throws Exception {
        list.findViewById(R.id.tv_commit).performClick();
        // only the new first page is taken in, so its automatic second page is still on the way
        for (int i = 0; i < 2000 && rows.getAdapter().getCount() != 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        rows.setSelection(4);
        layout();
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ServerRule.waitFor(() -> requests("/app/servicePersonal_upPull.do") == 3 && rows.getAdapter().getCount() >= 8);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, rows.getAdapter().getCount());
    }

    @Test
    public void aRecycledRowShowsTheDefaultHeadAndNoAgeForAPersonWithout() {
        rows = open("102").findViewById(R.id.lv_service_person);
        ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        View row = rows.getAdapter().getView(3, rows.getAdapter().getView(0, null, rows), rows);
        assertEquals("郑秀兰", text(row, R.id.tv_name));
        assertEquals("", text(row, R.id.tv_age));
        assertEquals(R.drawable.staff_head_default, shadowOf(((ImageView) row.findViewById(R.id.iv_head))
                .getDrawable()).getCreatedFromResId());
    }

    private static ServicePersonListActivity open(String service) {
        Bundle data = new Bundle();
        data.putString("body", service);
        return Robolectric.buildActivity(ServicePersonListActivity.class,
                new Intent().putExtra("data", data)).setup().get();
    }
}
