package com.example.nkotl.elderlyservicetyzfchina.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.JumpBean;
import com.example.nkotl.elderlyservicetyzfchina.common.fragment.ZipWebViewActivity;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.ServicePersonListActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.HomeScreen;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void zhuJieOnTheHomeScreenSendsAVisitorToLoginAndAMemberToItsStaffList() throws Exception {
        // Sends the login route to HomeScreen.Probe so the started intent can be checked.
        HomeScreen.probeRoute("/login/loginByPassword");
        // Floor 4 is the menu nav; its third item needs login.
        RecyclerView nav = HomeScreen.floor(HomeScreen.floors(HomeScreen.launch(rule)), 4).itemView.findViewById(R.id.menu_nav_rv);
        // For a visitor the router sends the tap to login and finishes itself.
        assertTrue(tap(nav.getChildAt(2)).isFinishing());
        Intent login = ServerRule.nextStartedActivity();
        assertEquals(HomeScreen.Probe.class.getName(), login.getComponent().getClassName());

        // After login the same tap goes to the staff list instead.
        rule.logIn();
        tap(nav.getChildAt(2));
        Intent list = ServerRule.nextStartedActivity();
        assertEquals(ServicePersonListActivity.class.getName(), list.getComponent().getClassName());
        ListView rows = Robolectric.buildActivity(ServicePersonListActivity.class, list).setup().get()
                .findViewById(R.id.lv_service_person);
        // The list fills from the server after the activity starts; wait for all eight rows.
        ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 8);
    }

    @Test
    public void pushTypeOpensWebPageZipPageOrNothing() {
        route("web", "0", "http://h/a.html");
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/a.html", web.getStringExtra("url"));

        route("zip", "0", "http://h/p/news.zip");
        Intent zip = ServerRule.nextStartedActivity();
        assertEquals(ZipWebViewActivity.class.getName(), zip.getComponent().getClassName());
        // A zip page takes its address from the "data" bundle under "KeyUrl", not from the "url"
        // extra.
        assertEquals("http://h/p/news.zip", zip.getBundleExtra("data").getString("KeyUrl"));

        HomeScreen.probeRoute("/login/loginByPassword");
        route("app", "0", "/login/loginByPassword");
        Intent app = ServerRule.nextStartedActivity();
        assertEquals(HomeScreen.Probe.class.getName(), app.getComponent().getClassName());
        // An app route passes no "data" bundle on.
        assertNull(app.getBundleExtra("data"));

        // An unknown push type starts nothing; the router just finishes.
        assertTrue(route("0", "0", "http://h/a.html").isFinishing());
        // Runs posted work first, so a start made after a delay would still be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A floor item's tap, then the dispatcher that it starts. */
    private static RouterActivity tap(View item) {
        item.performClick();
        return Robolectric.buildActivity(RouterActivity.class, ServerRule.nextStartedActivity()).setup().get();
    }

    private static RouterActivity route(String pushType, String requiredLogin, String url) {
        JumpBean bean = new JumpBean();
        bean.setPushType(pushType);
        bean.setRequiredLogin(requiredLogin);
        bean.setFloorDetailUrl(url);
        Bundle data = new Bundle();
        data.putSerializable("jump_data", bean);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(RouterActivity.class, intent).setup().get();
    }
}
