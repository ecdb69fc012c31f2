package com.example.nkotl.elderlyservicetyzfchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.home.fragment.CustomFragment;
import com.example.nkotl.elderlyservicetyzfchina.home.fragment.ServiceFragment;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.HomeScreen;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void tabsShowTheirPagesKeepTheirFragmentsAndTheShopTabOpensTheShop() throws Exception {
        MainActivity main = HomeScreen.launch(rule);
        RecyclerView home = HomeScreen.floors(main);
        Fragment first = shown(main);
        assertTrue(first instanceof CustomFragment);
        // The home page has 13 floors.
        assertEquals(13, home.getAdapter().getItemCount());

        tab(main, 1).performClick();
        ServiceFragment service = (ServiceFragment) shown(main);
        RecyclerView buttons = service.getView().findViewById(R.id.rv_btn);
        // The service page's buttons load after it shows; there are two, and the page has one
        // floor.
        ServerRule.waitFor(() -> buttons.getAdapter().getItemCount() == 2);
        assertEquals(1, HomeScreen.floors(main).getAdapter().getItemCount());

        tab(main, 3).performClick();
        RecyclerView mine = HomeScreen.floors(main);
        // The mine page's head card before login.
        assertEquals("您还没有登录", ((TextView) HomeScreen.floor(mine, 0).itemView.findViewById(R.id.tv_userName)).getText().toString());

        tab(main, 0).performClick();
        // Tabs hide and show fragments rather than replace them, so the same instance comes back
        // and there is one per page.
        assertSame(first, shown(main));
        assertEquals(3, main.getSupportFragmentManager().getFragments().size());

        // The shop tab opens a web page instead of a fragment; the shown page stays.
        tab(main, 2).performClick();
        Intent shop = ServerRule.nextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("商城", shop.getStringExtra("title"));
        assertSame(first, shown(main));
    }

    @Test
    public void headCardOffersLoginAndAfterTheLoginBroadcastShowsTheUserAndOpensSettings() throws Exception {
        HomeScreen.probeRoute("/login/loginByPassword");
        HomeScreen.probeRoute("/setting/set");
        MainActivity main = HomeScreen.launch(rule);
        tab(main, 3).performClick();
        RecyclerView mine = HomeScreen.floors(main);
        HomeScreen.floor(mine, 0).itemView.findViewById(R.id.tv_login).performClick();
        assertEquals(HomeScreen.Probe.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());

        tab(main, 0).performClick();
        rule.logIn();
        // A login broadcast with CURRENT_PAGE 3 refreshes the mine page in place.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(ConstUtils.MyLoginBroadCast).putExtra(ConstUtils.CURRENT_PAGE, 3));

        // The same RecyclerView, not a rebuilt page.
        assertSame(mine, HomeScreen.floors(main));
        // User info comes from a POST, then the avatar image is fetched.
        ServerRule.waitFor(() -> "张阿姨".equals(text(HomeScreen.floor(mine, 0), R.id.tv_userName)));
        assertEquals("天颐会员", text(HomeScreen.floor(mine, 0), R.id.tv_login));
        assertTrue(rule.server.log().contains("POST /auth/APP/customer/GetUserInfo"));
        ServerRule.waitFor(() -> rule.server.log().contains("GET /head/image/default.jpg"));

        HomeScreen.floor(mine, 0).itemView.findViewById(R.id.iv_setting).performClick();
        Intent settings = ServerRule.nextStartedActivity();
        assertEquals(HomeScreen.Probe.class.getName(), settings.getComponent().getClassName());
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Returns the one shown fragment and fails if more than one is visible.
     */
    private static Fragment shown(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment visible = null;
        for (Fragment f : fragments) {
            if (!f.isHidden()) {
                assertFalse("two pages shown", visible != null);
                visible = f;
            }
        }
        return visible;
    }

    private static LinearLayout tab(MainActivity main, int i) {
        // The tab layout's first child is the row of tab views, in tab order.
        LinearLayout bar = (LinearLayout) ((android.view.ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        return (LinearLayout) bar.getChildAt(i);
    }
}
