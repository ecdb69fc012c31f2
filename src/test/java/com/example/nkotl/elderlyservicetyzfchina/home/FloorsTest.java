package com.example.nkotl.elderlyservicetyzfchina.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.JumpBean;
import com.example.nkotl.elderlyservicetyzfchina.common.component.ComponentControl;
import com.example.nkotl.elderlyservicetyzfchina.common.component.template.*;
import com.example.nkotl.elderlyservicetyzfchina.common.component.weight.AutoVerticalScrollTextView;
import com.example.nkotl.elderlyservicetyzfchina.common.fragment.ZipWebViewActivity;
import com.example.nkotl.elderlyservicetyzfchina.common.router.RouterActivity;
import com.example.nkotl.elderlyservicetyzfchina.common.util.Str2DigitUtil;
import com.example.nkotl.elderlyservicetyzfchina.home.fragment.CustomFragment;
import com.example.nkotl.elderlyservicetyzfchina.home.weight.DragLayout;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.HomeScreen;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.webview.WebviewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class FloorsTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void everyFloorOfTheHomePageRendersWithItsComponent() throws Exception {
        RecyclerView rv = HomeScreen.floors(HomeScreen.launch(rule));
        // Home floors in server order, one per index: 5 and 6 are the single and double advert, 8
        // and 9 two rich-text floors.
        List<Class<?>> expected = Arrays.asList(BannerComponent.class, NoticeComponent.class, MenuComponent.class,
                SeparatorComponent.class, MenuNavComponent.class, AdvertisingComponent.class, AdvertisingComponent.class,
                FlowsAdvertisingComponent.class, RichTextComponent.class, RichTextComponent.class, LabelComponent.class,
                CollectionComponent.class, VideoComponent.class);
        for (int i = 0; i < expected.size(); i++) {
            RecyclerView.ViewHolder holder = HomeScreen.floor(rv, i);
            assertEquals("floor " + i, expected.get(i), ComponentControl.getInstance().getComponentManager()
                    .getComponentForViewType(holder.getItemViewType()).getClass());
        }
        View line = HomeScreen.floor(rv, 3).itemView.findViewById(R.id.separator_line);
        // The height is the scaled value of "20", not 20 pixels.
        assertEquals(Str2DigitUtil.getActualValueInHorizontal("20"), line.getLayoutParams().height);
        assertEquals(0xFFF2F2F2, ((ColorDrawable) line.getBackground()).getColor());
        assertEquals(View.VISIBLE, HomeScreen.floor(rv, 5).itemView.findViewById(R.id.advertising_iv_single).getVisibility());
        assertEquals(View.VISIBLE, HomeScreen.floor(rv, 6).itemView.findViewById(R.id.advertising_ll_double).getVisibility());
        TabLayout labels = HomeScreen.floor(rv, 10).itemView.findViewById(R.id.label_tl);
        assertEquals("社区养老", labels.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, HomeScreen.floor(rv, 11).itemView.findViewById(R.id.ll_more).getVisibility());
        RecyclerView videos = HomeScreen.floor(rv, 12).itemView.findViewById(R.id.rv_video);
        // The video list fills after its own request; wait for its single item.
        ServerRule.waitFor(() -> videos.getChildCount() == 1);
        JCVideoPlayerStandard player = videos.getChildAt(0).findViewById(R.id.iv_videoImg);
        // The video address is the server base plus the path from the page data.
        assertEquals(rule.server.url() + "/static/video.mp4", player.url);
    }

    @Test
    public void floorClicksGoThroughTheRouterOrToTheirPages() throws Exception {
        HomeScreen.probeRoute("/login/loginByPassword");
        MainActivity main = HomeScreen.launch(rule);
        RecyclerView rv = HomeScreen.floors(main);
        String page = rule.server.url() + "/static/page.html";

        // The banner view wraps a ViewPager as its first child, and its pages are the tappable
        // images.
        ViewPager banner = (ViewPager) ((ViewGroup) HomeScreen.floor(rv, 0).itemView.findViewById(R.id.banner_bv)).getChildAt(0);
        banner.getChildAt(0).performClick();
        // Floor taps open no page directly: they start RouterActivity with a JumpBean.
        Intent router = ServerRule.nextStartedActivity();
        assertEquals(RouterActivity.class.getName(), router.getComponent().getClassName());
        assertEquals(page + "?banner=1", jump(router).getFloorDetailUrl());
        // Only running the router starts the web page.
        org.robolectric.Robolectric.buildActivity(RouterActivity.class, router).setup();
        assertWeb(page + "?banner=1");

        HomeScreen.floor(rv, 1).itemView.findViewById(R.id.notice_avst).performClick();
        assertEquals(page + "?notice=1", jump(ServerRule.nextStartedActivity()).getFloorDetailUrl());
        RecyclerView nav = HomeScreen.floor(rv, 4).itemView.findViewById(R.id.menu_nav_rv);
        nav.getChildAt(0).performClick();
        assertEquals(page + "?nav=1", jump(ServerRule.nextStartedActivity()).getFloorDetailUrl());
        HomeScreen.floor(rv, 6).itemView.findViewById(R.id.advertising_iv_double2).performClick();
        assertEquals(page + "?double=2", jump(ServerRule.nextStartedActivity()).getFloorDetailUrl());
        RecyclerView flows = HomeScreen.floor(rv, 7).itemView.findViewById(R.id.flows_advertising_rv_content);
        // Flow adverts load after binding; wait until a second item exists.
        ServerRule.waitFor(() -> flows.getChildCount() > 1);
        flows.getChildAt(1).performClick();
        assertEquals(page + "?flows=2", jump(ServerRule.nextStartedActivity()).getFloorDetailUrl());

        // Menu items open their targets themselves: the first goes to the login probe, the second
        // to a titled web page.
        RecyclerView menu = HomeScreen.floor(rv, 2).itemView.findViewById(R.id.menu_rv);
        menu.getChildAt(0).performClick();
        assertEquals(HomeScreen.Probe.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        Intent web = assertWeb(page + "?menu=2");
        assertEquals("健康资讯", web.getStringExtra("title"));

        ((RelativeLayout) HomeScreen.floor(rv, 8).itemView.findViewById(R.id.rich_text_rl_contain)).getChildAt(0).performClick();
        assertWeb(page + "?rich=1");
        View collection = HomeScreen.floor(rv, 11).itemView;
        // The "more" link and the first collection item each open their own page.
        collection.findViewById(R.id.ll_more).performClick();
        assertWeb(page + "?more=1");
        ((RecyclerView) collection.findViewById(R.id.rv_collection)).getChildAt(0).performClick();
        assertWeb(page + "?collection=1");
    }

    @Test
    public void tipsFloorRotatesThroughEveryTip() throws Exception {
        RecyclerView rv = HomeScreen.floors(HomeScreen.launch(rule));
        RelativeLayout tips = HomeScreen.floor(rv, 9).itemView.findViewById(R.id.rich_text_rl_contain);
        // Three children: child 1 is tapped to advance and child 2 shows the current tip.
        assertEquals(3, tips.getChildCount());
        Set<String> shown = new HashSet<>();
        // Four taps over four tips must show each one; a repeat would leave the set short.
        for (int i = 0; i < 4; i++) {
            tips.getChildAt(1).performClick();
            shown.add(((TextView) tips.getChildAt(2)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("早睡早起身体好", "饭后散步助消化", "多喝温水少喝茶", "每天晒晒太阳")), shown);
    }

    @Test
    public void minePageListMenuAndServicePageSegments() throws Exception {
        HomeScreen.probeRoute("/setting/serviceInfo");
        HomeScreen.probeRoute("/setting/aboutUsActivity");
        MainActivity main = HomeScreen.launch(rule);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(3).performClick();
        // Tab 3 is the mine page; its floor 1 is the list menu.
        RecyclerView list = HomeScreen.floor(HomeScreen.floors(main), 1).itemView.findViewById(R.id.list_menu_rv);
        list.getChildAt(0).performClick();
        Intent serviceInfo = ServerRule.nextStartedActivity();
        // The service-info item passes the base address under JumpLogo_.
        assertEquals(ConstUtils.NetAPI_BASE_URL_ONE, serviceInfo.getBundleExtra("data").getString(ConstUtils.JumpLogo_));
        list.getChildAt(1).performClick();
        assertEquals(HomeScreen.Probe.class.getName(), ServerRule.nextStartedActivity().getComponent().getClassName());
        list.getChildAt(2).performClick();
        android.app.AlertDialog hotline = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The hotline item shows the number in a dialog; its negative button copies it.
        assertEquals("4000000000", shadowOf(hotline).getMessage().toString());
        hotline.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets posted work run before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list.getChildAt(3).performClick();
        // This item opens the zip address in the plain web view, unlike the segment grid below.
        assertWeb(rule.server.url() + "/home/zip/health.zip");

        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        // Tab 1 is the service page; its floor 0 is a picture segment grid.
        RecyclerView service = HomeScreen.floors(main);
        RecyclerView grid = HomeScreen.floor(service, 0).itemView.findViewById(R.id.rv_segment);
        grid.getChildAt(1).performClick();
        Intent zipPage = ServerRule.nextStartedActivity();
        assertEquals(ZipWebViewActivity.class.getName(), zipPage.getComponent().getClassName());
        // Grid items open ZipWebViewActivity with the address under "KeyUrl".
        assertEquals(rule.server.url() + "/home/zip/exercise.zip", zipPage.getBundleExtra("data").getString("KeyUrl"));

        RecyclerView buttons = ((View) service.getParent()).findViewById(R.id.rv_btn);
        // The second button switches the segment floor to its zip kind; wait until the view type
        // matches tabbar 0.
        buttons.getChildAt(1).findViewById(R.id.cd_btn).performClick();
        ServerRule.waitFor(() -> HomeScreen.floor(service, 0).getItemViewType()
                == ComponentControl.getInstance().getComponentManager().getItemViewType(
                java.util.Collections.singletonList(segmentZip()), 0));
        TabLayout tabs = HomeScreen.floor(service, 0).itemView.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("社区新闻", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void bannerTickerAndPagedGridMoveAndFloatingBoxesDragSnapAndClose() throws Exception {
        MainActivity main = HomeScreen.launch(rule);
        RecyclerView rv = HomeScreen.floors(main);
        ViewPager banner = (ViewPager) ((ViewGroup) HomeScreen.floor(rv, 0).itemView.findViewById(R.id.banner_bv)).getChildAt(0);
        AutoVerticalScrollTextView ticker = HomeScreen.floor(rv, 1).itemView.findViewById(R.id.notice_avst);
        assertEquals("天颐养老服务中心开业啦", ((TextView) ticker.getCurrentView()).getText().toString());
        // Banner and ticker both start at item 0 and both advance once in 3.6 s.
        assertEquals(0, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(1, banner.getCurrentItem());
        assertEquals("冬季老人健康提示", ((TextView) ticker.getCurrentView()).getText().toString());

        View menuFloor = HomeScreen.floor(rv, 2).itemView;
        RecyclerView menu = menuFloor.findViewById(R.id.menu_rv);
        ViewGroup dots = menuFloor.findViewById(R.id.menu_ll_point);
        // Four items show per page and there are two dots, so item 4 starts page two.
        assertEquals(2, dots.getChildCount());
        assertEquals(4, menu.getChildCount());
        // A hard fling must snap to page two with item 4 at the left edge and move the selected
        // dot.
        menu.fling(8000, 0);
        ServerRule.waitFor(() -> menu.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && menu.getLayoutManager().findViewByPosition(4) != null
                && menu.getLayoutManager().findViewByPosition(4).getLeft() == 0);
        assertEquals(R.drawable.dot_selected, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_unselected, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());

        ViewGroup container = main.findViewById(R.id.container);
        // The floating box is the container's second child and starts against the right edge.
        DragLayout box = (DragLayout) container.getChildAt(1);
        int width = container.getWidth();
        assertEquals(width - box.getWidth(), box.getLeft());
        long t = android.os.SystemClock.uptimeMillis();
        // Down, two moves half the width to the left, then up: on release the box snaps to the
        // left edge.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 5 - width / 2f, 5, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 5 - width / 2f, 5, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 5 - width / 2f, 5, 0));
        ServerRule.waitFor(() -> box.getX() == 0);
        assertTrue(box.isLeft());
        // Child 1 opens the shop page; child 0 hides the box.
        box.getChildAt(1).performClick();
        Intent web = assertWeb(rule.server.url() + "/static/page.html?float=1");
        assertEquals("商城", web.getStringExtra("title"));
        box.getChildAt(0).performClick();
        assertEquals(View.GONE, box.getVisibility());
    }

    /**
     * A segment floor with tabbar 0, used only to get the zip segment's view type.
     */
    private static com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean segmentZip() {
        return new com.google.gson.Gson().fromJson("{\"floorType\":\"segment\",\"tabbar\":\"0\"}",
                com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean.class);
    }

    /**
     * Router intents carry the JumpBean in the "data" bundle under "jump_data".
     */
    private static JumpBean jump(Intent router) {
        return (JumpBean) router.getBundleExtra("data").getSerializable("jump_data");
    }

    /**
     * Takes the next started activity and checks it is a web page with this address.
     */
    private static Intent assertWeb(String url) {
        Intent web = ServerRule.nextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        return web;
    }

    @Test
    public void aFractionalColumnCountOfACollectionIsReadAsItsValue() {
        // A fractional column count keeps its fraction; rounding up gives 3 columns for 2.5.
        assertEquals(2.5, Str2DigitUtil.getDoubleByStr("2.5", 1), 0);
        assertEquals(3, (int) Math.ceil(Str2DigitUtil.getDoubleByStr("2.5", 1)));
    }

    @Test
    public void loadMoreGoesOnAfterAPageLoadedByRetry() {
        android.app.Activity a = org.robolectric.Robolectric.setupActivity(HomeScreen.Probe.class);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        com.example.nkotl.elderlyservicetyzfchina.common.component.CoreComponentAdapter adapter =
                new com.example.nkotl.elderlyservicetyzfchina.common.component.CoreComponentAdapter(a, new java.util.ArrayList<>());
        int[] loads = {0};
        adapter.setLoadMoreEnable(true);
        // Each load completes at once, so the footer returns to its ready state.
        adapter.addLoadMoreListener(rv, () -> { loads[0]++; adapter.setLoadMoreComplete(); });
        rv.setAdapter(adapter);
        a.setContentView(rv);
        // With no floors, position 0 is the footer.
        View footer = HomeScreen.floor(rv, 0).itemView;
        // After a failed load, tapping the footer retries (load 1); a scroll afterwards must still
        // trigger load 2.
        adapter.setLoadMoreFail();
        footer.performClick();
        rv.smoothScrollBy(0, 10);
        ServerRule.waitFor(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    @Test
    public void floorsWithoutImageSizesShowTheirPictureAndText() {
        android.app.Activity a = org.robolectric.Robolectric.setupActivity(HomeScreen.Probe.class);
        // imgWidth "0" gives no size; the single image's height falls back to screen width minus
        // 20 dp.
        View ad = bind(a, new AdvertisingComponent(), null, "single\",\"imgWidth\":\"0\",\"floorDetails\":[{\"appImgPath\":\"" + rule.server.url() + "/static/floor.png\"}]}").itemView;
        View single = ad.findViewById(R.id.advertising_iv_single);
        assertEquals(com.example.nkotl.elderlyservicetyzfchina.common.util.ScreenUtils.getScreenWidth()
                - com.example.nkotl.elderlyservicetyzfchina.common.util.SizeUtils.dp2px(20), single.getLayoutParams().height);
        ViewGroup rich = bind(a, new RichTextComponent(), null, "richText\",\"floorDetails\":[{\"type\":\"text\","
                + "\"frame\":\"20,20,730,90\",\"context\":\"关爱老人\",\"font\":\"16\",\"color\":\"#3D3B38\"}]}")
                .itemView.findViewById(R.id.rich_text_rl_contain);
        // Without sizes the container wraps its content and holds one child per detail.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, rich.getLayoutParams().height);
        assertEquals(1, rich.getChildCount());
    }

    @Test
    public void menuNavDotsFollowThePagesOfEachFloorBound() {
        android.app.Activity a = org.robolectric.Robolectric.setupActivity(HomeScreen.Probe.class);
        // One row and one column give one item per page, so each detail is a page.
        String floor = "menuNav\",\"rows\":\"1\",\"cols\":\"1\",\"floorDetails\":[{},{}";
        RecyclerView.ViewHolder holder = bind(a, new MenuNavComponent(), null, floor + "]}");
        // Rebinding the same holder with three details must leave exactly three views in the last
        // child, not two and not five.
        bind(a, new MenuNavComponent(), holder, floor + ",{}]}");
        ViewGroup contain = holder.itemView.findViewById(R.id.menu_nav_ll_contain);
        assertEquals(3, ((ViewGroup) contain.getChildAt(contain.getChildCount() - 1)).getChildCount());
    }

    @Test
    public void pagesWithAnImagelessFloatingBoxOrNoneLoadAndScrollWithoutError() throws Exception {
        MainActivity main = HomeScreen.launch(rule);
        // Files written here are the pages CustomFragment loads as "/release/<name>.json".
        java.io.File release = new java.io.File(main.getFilesDir(), "ZipCache/1.0.0/release");
        String page = "{\"floorList\":[{\"floorType\":\"separator\",\"floorStyle\":\"normal\",\"floorReleaseSystem\":\"all\",\"lineHeight\":\"20\"}]";
        // Scroll-hiding boxes: the first has an empty image path, the second a real one.
        String box = "{\"type\":\"fixed\",\"alignment\":\"left\",\"height\":\"80\",\"close\":\"0\",\"scrollingHide\":\"1\",\"imgPath\":";
        java.nio.file.Files.write(new java.io.File(release, "none.json").toPath(), (page + "}").getBytes("UTF-8"));
        java.nio.file.Files.write(new java.io.File(release, "boxes.json").toPath(),
                (page + ",\"floatDialogs\":[" + box + "\"\"}," + box + "\"" + rule.server.url() + "/static/float.png\"}]}").getBytes("UTF-8"));
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        for (String name : new String[]{"none", "boxes"}) {
            CustomFragment f = CustomFragment.newInstance("/release/" + name + ".json", name);
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            ServerRule.waitFor(() -> f.getAdapterView().getChildCount() > 0);
            // Scrolling drives the scroll-hide path of the boxes.
            f.getAdapterView().smoothScrollBy(0, 10);
            ServerRule.waitFor(() -> f.getAdapterView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        }
        // The toast count must be unchanged: neither page may show a toast.
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    private static RecyclerView.ViewHolder bind(android.app.Activity a, IComponent c, RecyclerView.ViewHolder h, String floor) {
        if (h == null) {
            h = c.onCreateViewHolder(a, new android.widget.LinearLayout(a));
        }
        // Fills in the fields every floor needs; "floor" carries the type and the rest of the
        // JSON, closing braces included.
        c.onBindViewHolder(a, java.util.Collections.singletonList(new com.google.gson.Gson().fromJson("{\"floorReleaseSystem\":\"all\","
                + "\"floorStyle\":\"normal\",\"floorName\":\"\",\"floorType\":\"" + floor, com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean.class)), 0, h);
        return h;
    }
}
