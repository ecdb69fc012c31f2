package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.row;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.waitForRows;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.pickImages;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.route;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.signInToPickPhotos;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.aftersale.AfterSaleActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info.IndentInfoActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Each test runs against the fake server in ServerRule and checks what the after-sale screen sends
 * to it, using the server's request log.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void afterSaleRequestUploadsEveryPhotoShownAndMarksTheGoods() throws Exception {
        signInToPickPhotos(rule);
        IndentInfoActivity detail = IndentInfoActivityTest.open("SO202405020005");
        RecyclerView goods = detail.findViewById(R.id.rv_shopping_info);
        waitForRows(goods, 2);
        row(goods, 0).findViewById(R.id.tv_shopping_after).performClick();
        // The click on the detail row only starts an intent, so the screen is built from that
        // intent and carries the goods of row 0.
        AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class, ServerRule.nextStartedActivity()).setup().get();

        // The count starts at 1, so one tap gives the quantity=2 that the request below must
        // carry.
        activity.findViewById(R.id.iv_after_sale_add).performClick();
        ((EditText) activity.findViewById(R.id.edit_after_sale_cause)).setText("包装破损");
        ((EditText) activity.findViewById(R.id.edit_after_sale_state)).setText("一袋漏了");
        // The last child of this strip is always the add tile. Each pick puts a photo before it,
        // so two picks leave two photos plus the tile, which makes 3 children.
        ViewGroup photos = activity.findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pickImages(activity, 1);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pickImages(activity, 1);
        assertEquals(3, photos.getChildCount());

        activity.findViewById(R.id.btn_after_sale_confirm).performClick();

        ServerRule.waitFor(activity::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // There is one upload per photo shown. The request then lists the two returned paths,
        // joined by a comma in pick order.
        assertEquals(2, rule.server.log().stream().filter("POST /mobile/api/uploadFile"::equals).count());
        List<String> asked = rule.server.log().stream().filter(line -> line.startsWith("# after-sale")).collect(Collectors.toList());
        assertTrue(asked.toString(), asked.get(0).matches("# after-sale \\{order_num=SO202405020005, goods_id=106, quantity=2, "
                + "reason=包装破损, memo=一袋漏了, images=/uploads/\\w+\\.jpg,/uploads/\\w+\\.jpg}"));

        // The detail is opened afresh, so the note on the goods row has to come from the server's
        // new state and not from the old screen.
        IndentInfoActivity again = IndentInfoActivityTest.open("SO202405020005");
        RecyclerView reloaded = again.findViewById(R.id.rv_shopping_info);
        waitForRows(reloaded, 2);
        assertTrue(texts(row(reloaded, 0)).contains("已申请退货，请等待客服确认"));
    }

    @Test
    public void quantityStaysWithinTheOrderedCountAndReasonAndDescriptionAreRequired() {
        // The ordered quantity of 3 is the upper limit for the count.
        String json = "{\"goods_id\":\"106\",\"order_num\":\"SO1\",\"goods_name\":\"小米\",\"goods_price\":\"45.00\",\"quantity\":\"3\"}";
        RespIndentListBean.DataBean.GoodsListBean product = new Gson().fromJson(json, RespIndentListBean.DataBean.GoodsListBean.class);
        AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class, route("product", product)).setup().get();
        TextView count = activity.findViewById(R.id.tv_after_sale_num);

        // Tapping minus at 1 leaves 1, so the count never drops below 1.
        activity.findViewById(R.id.iv_after_sale_lose).performClick();
        assertEquals("1", count.getText().toString());
        // Three taps from 1 stop at 3, the ordered quantity, and do not reach 4.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.iv_after_sale_add).performClick();
        }
        assertEquals("3", count.getText().toString());
        activity.findViewById(R.id.iv_after_sale_lose).performClick();
        assertEquals("2", count.getText().toString());

        activity.findViewById(R.id.btn_after_sale_confirm).performClick();
        assertEquals("请填写申请原因", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_after_sale_cause)).setText("包装破损");
        activity.findViewById(R.id.btn_after_sale_confirm).performClick();
        assertEquals("请填写申请说明", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server: nothing was uploaded and nothing was requested.
        assertTrue(rule.server.log().isEmpty());
    }

    @Test
    public void aPhotoWithoutAStoragePathIsUploadedToo() throws Exception {
        signInToPickPhotos(rule);
        String json = "{\"goods_id\":\"106\",\"order_num\":\"SO202405020005\",\"goods_price\":\"45.00\",\"quantity\":\"2\"}";
        AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class,
                route("product", new Gson().fromJson(json, RespIndentListBean.DataBean.GoodsListBean.class))).setup().get();
        ((EditText) activity.findViewById(R.id.edit_after_sale_cause)).setText("包装破损");
        ((EditText) activity.findViewById(R.id.edit_after_sale_state)).setText("一袋漏了");
        ViewGroup photos = activity.findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        // This photo has no storage path. It must still be uploaded, and its returned path must be
        // the only image sent.
        ShopTestSupport.pickImagesWithoutPath(activity, 1);

        activity.findViewById(R.id.btn_after_sale_confirm).performClick();

        ServerRule.waitFor(activity::isFinishing);
        assertTrue(rule.server.log().stream().anyMatch(line -> line.matches("# after-sale .*images=/uploads/\\w+\\.jpg}")));
    }
}
