package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.IndentAdapter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.IndentInfoAdapter;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Which buttons an order row (list) and a goods row (detail) show for each status. */
@RunWith(RobolectricTestRunner.class)
public class OrderButtonsTest {

    /** No calls here; the rule resets ARouter, which the Application initialised, for later tests. */
    @Rule
    public ServerRule rule = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void orderRowsOfferPayAndCancelWhenUnpaidAndConfirmWhenShipped() {
        // Only unpaid and shipped orders show buttons. Every other status leaves the button area
        // empty.
        assertEquals(Arrays.asList("去付款", "取消订单"), listButtons("待付款"));
        assertEquals(Collections.singletonList("确认收货"), listButtons("已发货"));
        for (String status : Arrays.asList("待发货", "已收货", "已完成", "已取消", "已关闭")) {
            assertEquals(status, Collections.emptyList(), listButtons(status));
        }
    }

    @Test
    public void goodsRowsFollowTheOrderAndGoodsStatus() {
        // The order status picks the buttons. For goods_status 3 and 4 on a shipped order the
        // buttons are the same, while 5 to 7 replace the buttons with a single note.
        assertEquals(Arrays.asList("取消订单", "付款"), detailButtons("待付款", "0"));
        assertEquals(Collections.singletonList("申请售后"), detailButtons("待发货", "1"));
        assertEquals(Arrays.asList("申请售后", "确认收货"), detailButtons("已发货", "3"));
        assertEquals(Arrays.asList("申请售后", "确认收货"), detailButtons("已发货", "4"));
        assertEquals(Arrays.asList("申请售后", "去评价"), detailButtons("已收货", "4"));
        assertEquals(Collections.singletonList("申请售后"), detailButtons("已完成", "4"));
        assertEquals(Collections.singletonList("已申请退货，请等待客服确认"), detailButtons("已收货", "5"));
        assertEquals(Collections.singletonList("已申请退货，请等待客服确认"), detailButtons("已完成", "6"));
        assertEquals(Collections.singletonList("审核已通过"), detailButtons("已完成", "7"));
        assertEquals(Collections.emptyList(), detailButtons("已取消", "0"));
        assertEquals(Collections.emptyList(), detailButtons("已关闭", "0"));
    }

    private List<String> listButtons(String status) {
        // The adapter starts empty, and notifyGoodsChanged loads the one order, so position 0
        // exists when it is bound.
        IndentAdapter adapter = new IndentAdapter(context, new ArrayList<>());
        adapter.notifyGoodsChanged(orders(status, "0"));
        RecyclerView.ViewHolder holder = bind(adapter);
        return texts(holder.itemView.findViewById(R.id.rl_go_money));
    }

    private List<String> detailButtons(String status, String goodsStatus) {
        IndentInfoAdapter adapter = new IndentInfoAdapter(context, new ArrayList<>());
        adapter.notifyGoodsChanged(orders(status, goodsStatus));
        RecyclerView.ViewHolder holder = bind(adapter);
        return texts(holder.itemView.findViewById(R.id.rl_indent_info_btn));
    }

    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> VH bind(RecyclerView.Adapter<VH> adapter) {
        VH holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    /**
     * The result is one order with one goods item. Both statuses go into the JSON unescaped, so
     * they must not contain quotes.
     */
    private static List<RespIndentListBean.DataBean> orders(String status, String goodsStatus) {
        String json = "{\"data\":[{\"order_num\":\"SO1\",\"order_status\":\"" + status + "\",\"quantity\":\"1\","
                + "\"total_amount\":\"10.00\",\"goods_list\":[{\"goods_id\":\"1\",\"goods_name\":\"米\","
                + "\"goods_price\":\"10.00\",\"quantity\":\"1\",\"goods_status\":\"" + goodsStatus + "\"}]}]}";
        return new Gson().fromJson(json, RespIndentListBean.class).getData();
    }
}
