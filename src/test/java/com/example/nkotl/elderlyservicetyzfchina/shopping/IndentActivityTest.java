package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.route;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.signIn;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Order list tests open IndentActivity by its name extra. Only "购物订单" loads orders from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndentActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void shopOrdersLoadByTabShowTheirRowsAndRefreshOnPull() {
        signIn(rule);
        IndentActivity activity = open("购物订单");
        RecyclerView list = activity.findViewById(R.id.rv_indent_list);

        waitForRows(list, 2);
        // The row totals work out as 1 × 59.90 + 2 × 88.00 = 235.90, plus 6.00 freight, giving
        // ￥241.90. The item count is 1 + 2 = 3.
        assertEquals(Arrays.asList("SO202405060001", "待付款", "2024-05-06 09:12:30",
                "五常大米 5kg", "规格：5kg/袋", "￥  59.90", "x 1",
                "老年高钙奶粉", "规格：800g/罐", "￥  88.00", "x 2",
                "共3件", "￥241.90", "去付款", "取消订单"), texts(row(list, 0)));

        activity.findViewById(R.id.tv_indent_sendgood).performClick();
        waitForRows(list, 1);
        List<String> shipped = texts(row(list, 0));
        assertEquals("已发货", shipped.get(1));
        assertEquals("确认收货", shipped.get(shipped.size() - 1));
        assertTrue(!shipped.contains("取消订单"));

        activity.findViewById(R.id.tv_indent_offstocks).performClick();
        waitForRows(list, 2);
        assertEquals("已收货", texts(row(list, 0)).get(1));
        assertEquals("已完成", texts(row(list, 1)).get(1));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_go_money).getVisibility());

        // A pull must cause exactly one more order_list request, and the list must show its two
        // rows again afterwards.
        long requests = listRequests();
        pull(list);
        ServerRule.waitFor(() -> listRequests() == requests + 1);
        waitForRows(list, 2);
    }

    @Test
    public void otherOrderNamesShowTheEmptyFrame() {
        signIn(rule);
        IndentActivity activity = open("服务订单");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.indent_frame).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_indent_shopping).getVisibility());
        // Any other name shows the empty frame and never asks the server for orders.
        assertEquals(0, listRequests());
    }

    @Test
    public void cancelAndConfirmMoveOrdersToTheirTabs() {
        signIn(rule);
        IndentActivity activity = open("购物订单");
        RecyclerView list = activity.findViewById(R.id.rv_indent_list);
        waitForRows(list, 2);

        // This cancels the unpaid order in row 0. The tab then keeps only SO202405050002, and the
        // cancelled order appears first on the cancelled tab.
        row(list, 0).findViewById(R.id.tv_indent_unpayment).performClick();
        waitForRows(list, 1);
        assertEquals("SO202405050002", texts(row(list, 0)).get(0));
        activity.findViewById(R.id.tv_indent_cancel).performClick();
        waitForRows(list, 3);
        assertEquals("SO202405060001", texts(row(list, 0)).get(0));
        assertEquals("已取消", texts(row(list, 0)).get(1));

        activity.findViewById(R.id.tv_indent_sendgood).performClick();
        waitForRows(list, 1);
        // Confirming receipt on the only shipped order empties this tab and moves the order to the
        // top of the received tab.
        row(list, 0).findViewById(R.id.tv_indent_gopayment).performClick();
        waitForRows(list, 0);
        activity.findViewById(R.id.tv_indent_offstocks).performClick();
        waitForRows(list, 3);
        assertEquals(Arrays.asList("SO202405030004", "已收货"), texts(row(list, 0)).subList(0, 2));
    }

    private static IndentActivity open(String name) {
        return Robolectric.buildActivity(IndentActivity.class, route("indentName", name)).setup().get();
    }

    private long listRequests() {
        return rule.server.log().stream().filter("POST /mobile/Users/order_list"::equals).count();
    }

    /**
     * Robolectric does not lay out on its own, so every poll measures and lays out the list. The
     * child count only reaches count once the rows are bound, and row() needs those holders.
     */
    static void waitForRows(RecyclerView list, int count) {
        ServerRule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
        });
    }

    /**
     * This returns null for a position that is not laid out, so it must be called after
     * waitForRows.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The drag goes from y=50 down to y=550 over 200 ms, with a move halfway, starting near the
     * top as a pull needs.
     */
    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 550, 0));
    }
}
