package com.example.nkotl.elderlyservicetyzfchina.shopping;

import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.row;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.IndentActivityTest.waitForRows;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.pickImages;
import static com.example.nkotl.elderlyservicetyzfchina.shopping.ShopTestSupport.signInToPickPhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.EvaluateAdapter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.EvaluateBeans;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.evaluate.EvaluateActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info.IndentInfoActivity;
import com.example.nkotl.elderlyservicetyzfchina.testsupport.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Review tests start from the detail of order SO202405020005, which has two goods rows: 106 and
 * 107.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void reviewsWithTheirShownPhotosAreSent() throws Exception {
        EvaluateActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_evaluate_list);

        ((EditText) row(list, 0).findViewById(R.id.edit_evaluate_content)).setText("米很香");
        ViewGroup photos0 = row(list, 0).findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        // In an empty strip, child 0 is the add tile. After the picks, child 0 is the first photo,
        // and its child 1 removes that photo, so one photo and the tile remain.
        photos0.getChildAt(0).performClick();
        pickImages(activity, 2);
        ((ViewGroup) photos0.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(2, photos0.getChildCount());
        ((EditText) row(list, 1).findViewById(R.id.edit_evaluate_content)).setText("杯子保温好");
        ViewGroup photos1 = row(list, 1).findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        photos1.getChildAt(0).performClick();
        pickImages(activity, 1);

        activity.findViewById(R.id.btn_evaluate_confirm).performClick();

        ServerRule.waitFor(() -> reviews().size() == 2);
        // Two uploads are made for the two photos still shown. The removed photo is neither
        // uploaded nor listed, so each review carries exactly one image path.
        assertEquals(2, rule.server.log().stream().filter("POST /mobile/api/commentUploadFile"::equals).count());
        assertTrue(reviews().get(0), reviews().get(0).matches(
                "# review \\{order_num=SO202405020005, goods_id=106, text=米很香, images=\\[/uploads/\\w+\\.jpg]}"));
        assertTrue(reviews().get(1), reviews().get(1).matches(
                "# review \\{order_num=SO202405020005, goods_id=107, text=杯子保温好, images=\\[/uploads/\\w+\\.jpg]}"));
    }

    @Test
    public void reviewTextTypedInAReusedRowStaysWithItsGoods() {
        RecyclerView list = open().findViewById(R.id.rv_evaluate_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // This binds one holder to position 0 and then to position 1, as recycling does. Text
        // typed after the rebind must reach goods 1, and goods 0 must keep its own text.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 0);
        ((EditText) reused.itemView.findViewById(R.id.edit_evaluate_content)).setText("米很香");
        adapter.bindViewHolder(reused, 1);
        ((EditText) reused.itemView.findViewById(R.id.edit_evaluate_content)).setText("杯子保温好");

        List<EvaluateBeans> beans = ((EvaluateAdapter) adapter).getEvaluateBeans();
        assertEquals("米很香", beans.get(0).getAreaText());
        assertEquals("杯子保温好", beans.get(1).getAreaText());
    }

    @Test
    public void submittingTheReviewsAgainAfterARefusalSendsThem() throws Exception {
        EvaluateActivity activity = open();
        ViewGroup photos = row(activity.findViewById(R.id.rv_evaluate_list), 0)
                .findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        photos.getChildAt(0).performClick();
        pickImages(activity, 1);
        String session = PreferencesUtil.getString("login_three_session");
        // A stale session makes the server refuse createComment. The first submit still reaches
        // that call, which the wait below relies on.
        PreferencesUtil.put("login_three_session", "JSESSIONID=expired");
        activity.findViewById(R.id.btn_evaluate_confirm).performClick();
        ServerRule.waitFor(() -> rule.server.log().contains("POST /mobile/api/createComment"));

        // With the real session back, the same screen must send both reviews again. With one photo
        // and two submits, two uploads show that each submit uploads the photo anew.
        PreferencesUtil.put("login_three_session", session);
        activity.findViewById(R.id.btn_evaluate_confirm).performClick();
        ServerRule.waitFor(() -> reviews().size() == 2);
        assertEquals(2, rule.server.log().stream().filter("POST /mobile/api/commentUploadFile"::equals).count());
    }

    /** The review screen of the first goods' order, with its two goods shown. */
    private EvaluateActivity open() {
        signInToPickPhotos(rule);
        IndentInfoActivity detail = IndentInfoActivityTest.open("SO202405020005");
        RecyclerView goods = detail.findViewById(R.id.rv_shopping_info);
        waitForRows(goods, 2);
        row(goods, 0).findViewById(R.id.tv_shopping_evaluate).performClick();
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, ServerRule.nextStartedActivity()).setup().get();
        // Waiting for both rows means row(list, 0) and row(list, 1) have view holders when callers
        // use them.
        waitForRows(activity.findViewById(R.id.rv_evaluate_list), 2);
        return activity;
    }

    private List<String> reviews() {
        return rule.server.log().stream().filter(line -> line.startsWith("# review")).collect(Collectors.toList());
    }
}
