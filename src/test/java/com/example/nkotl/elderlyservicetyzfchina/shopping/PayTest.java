package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.row;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.waitForRows;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.route;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.example.nkotl.elderlyservicetyzfchina.utils.PayUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void payingWithWeChatGetsThePayParametersAndSaysWeChatIsMissing() {
        Dialog sheet = openPaySheet();
        // The amount is the total of the first unpaid order, 241.90, and WeChat is selected when
        // the sheet opens.
        assertEquals("241.90", ((TextView) sheet.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertTrue(sheet.findViewById(R.id.iv_wechat_pay).isSelected());

        sheet.findViewById(R.id.tv_pay).performClick();

        // The pay parameters are requested before the missing-app toast appears, so the server
        // logs one pay order, still unpaid.
        ServerRule.waitFor(() -> "您还没有安装微信App，请下载安装！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, payOrders().size());
        assertTrue(payOrders().get(0).contains("order_num=SO202405060001, pay_type=zfwxpay, amount=241.90"));
        assertTrue(payOrders().get(0).contains("state=unpaid"));
    }

    @Test
    public void theSheetPaysByTheChosenChannel() {
        Dialog sheet = openPaySheet();
        // Union pay closes the sheet without asking the server for a pay order.
        sheet.findViewById(R.id.rl_union_pay).performClick();
        assertTrue(sheet.findViewById(R.id.iv_union_pay).isSelected());
        assertFalse(sheet.findViewById(R.id.iv_wechat_pay).isSelected());
        sheet.findViewById(R.id.tv_pay).performClick();
        ServerRule.waitFor(() -> !sheet.isShowing());
        assertEquals(0, payOrders().size());

        // The same dialog is shown again. The selection follows the latest tap, and only that
        // channel is marked.
        sheet.show();
        sheet.findViewById(R.id.rl_treasure_pay).performClick();
        assertTrue(sheet.findViewById(R.id.iv_treasure_pay).isSelected());
        assertFalse(sheet.findViewById(R.id.iv_union_pay).isSelected());
        sheet.findViewById(R.id.tv_pay).performClick();
        ServerRule.waitFor(() -> payOrders().size() == 1);
        assertTrue(payOrders().get(0).contains("pay_type=alpay"));
    }

    @Test
    public void anAlipayReplyThatIsNotPayInfoSaysSoAndTheSheetReopensOnWeChat() {
        signIn(rule);
        IndentActivity activity = Robolectric.buildActivity(IndentActivity.class, route("indentName", "购物订单")).setup().get();
        // PayUtils is used directly for order SO000 with amount 1.00, for which the Alipay request
        // returns no pay info.
        PayUtils pay = new PayUtils(activity, "1.00", "SO000");
        pay.showPayDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_treasure_pay).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        // A failed Alipay reply must both show the toast and close the sheet.
        ServerRule.waitFor(() -> "获取支付信息失败，请稍后再试!".equals(ShadowToast.getTextOfLatestToast()) && !sheet.isShowing());

        // Reopening resets the choice to WeChat instead of keeping the failed Alipay choice.
        pay.showPayDialog();
        assertTrue(sheet.findViewById(R.id.iv_wechat_pay).isSelected());
        assertFalse(sheet.findViewById(R.id.iv_treasure_pay).isSelected());
    }

    private Dialog openPaySheet() {
        signIn(rule);
        IndentActivity activity = Robolectric.buildActivity(IndentActivity.class, route("indentName", "购物订单")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_indent_list);
        waitForRows(list, 2);
        row(list, 0).findViewById(R.id.tv_indent_gopayment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private List<String> payOrders() {
        return rule.server.log().stream().filter(line -> line.startsWith("# pay order")).collect(Collectors.toList());
    }
}
