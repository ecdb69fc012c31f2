package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.row;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.waitForRows;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.route;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.signIn;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info.IndentInfoActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IndentInfoActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void detailShowsTheOrderItsGoodsAndRecommendationsAndCancels() {
        signIn(rule);
        IndentInfoActivity activity = open("SO202405060001");
        RecyclerView goods = activity.findViewById(R.id.rv_shopping_info);
        RecyclerView recommend = activity.findViewById(R.id.rv_recommend);

        waitForRows(goods, 2);
        waitForRows(recommend, 4);
        // The total is 235.90 goods plus 6.00 freight, which gives 241.90. The payment field reads
        // "-" while the order is unpaid.
        assertEquals(Arrays.asList("待付款", "SO202405060001", "2024-05-06 09:12:30", "￥235.90", "￥6.00", "￥241.90", "-"),
                Arrays.asList(text(activity, R.id.tv_indentinfo_status), text(activity, R.id.tv_indentinfo_code),
                        text(activity, R.id.tv_indentinfo_time), text(activity, R.id.tv_indentinfo_money),
                        text(activity, R.id.tv_indentinfo_freight), text(activity, R.id.tv_indentinfo_sum_money),
                        text(activity, R.id.tv_indentinfo_payment)));
        assertEquals(Arrays.asList("五常大米 5kg", "规格：5kg/袋", "运单号：暂无", "￥  59.90", "取消订单", "付款"),
                texts(row(goods, 0)));
        assertEquals(Arrays.asList("原味核桃 500g", "￥ 39.90"), texts(row(recommend, 0)));

        // On an unpaid order this button reads "取消订单", so the click cancels the whole order and
        // not one goods item.
        row(goods, 1).findViewById(R.id.tv_shopping_after).performClick();

        ServerRule.waitFor(() -> "已取消".equals(text(activity, R.id.tv_indentinfo_status)));
        waitForRows(goods, 2);
        // Once the order is cancelled, the goods row keeps its texts but loses every button.
        assertEquals(Arrays.asList("老年高钙奶粉", "规格：800g/罐", "运单号：暂无", "￥  88.00"), texts(row(goods, 1)));
    }

    @Test
    public void confirmingReceiptOnTheDetailMovesTheOrderOn() {
        signIn(rule);
        IndentInfoActivity activity = open("SO202405030004");
        RecyclerView goods = activity.findViewById(R.id.rv_shopping_info);
        waitForRows(goods, 1);
        // Texts 2 to 5 are the waybill, the price and the two buttons of a shipped goods row.
        assertEquals(Arrays.asList("运单号：SF1234567890", "￥  239.00", "申请售后", "确认收货"),
                texts(row(goods, 0)).subList(2, 6));

        // On a shipped goods row this button reads "确认收货". After the confirm, the same slot reads
        // "去评价".
        row(goods, 0).findViewById(R.id.tv_shopping_evaluate).performClick();

        ServerRule.waitFor(() -> "已收货".equals(text(activity, R.id.tv_indentinfo_status)));
        waitForRows(goods, 1);
        assertEquals(Arrays.asList("申请售后", "去评价"), texts(row(goods, 0)).subList(4, 6));
        // Exactly one status change is logged, so the confirm was sent once and was not repeated
        // by the reload.
        assertEquals(Collections.singletonList("# SO202405030004 已发货 -> 已收货"),
                rule.server.log().stream().filter(line -> line.startsWith("# SO")).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * The order number goes in the "indent" extra. Callers sign in first, because the screen loads
     * from the server.
     */
    static IndentInfoActivity open(String orderNum) {
        return Robolectric.buildActivity(IndentInfoActivity.class, route("indent", orderNum)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
