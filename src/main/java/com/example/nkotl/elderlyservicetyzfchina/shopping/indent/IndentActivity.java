/*
 * Shows the user's order list. The title passed in the launching bundle decides whether the
 * shopping section with five status tabs is shown, or a separate frame. For shopping orders, each
 * tab tap or pull-to-refresh stores the status and page and asks IndentPresenter for that page.
 * The presenter answers through the IndentView callbacks below. Results replace the adapter's
 * rows, and cancel and confirm-receipt responses remove one row by the position the adapter
 * reported. The fields type, page and status are shared between the request methods and the
 * callbacks, so a callback reads whatever they hold when it arrives.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp.RespCancelIndentBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.IndentAdapter;
import com.example.nkotl.elderlyservicetyzfchina.utils.PayUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shopping/indentActivity")
public class IndentActivity extends BaseActivity<IndentPresenter> implements XRecyclerView.LoadingListener, View.OnClickListener, IndentView {


    private ImageView ivIndentBack;
    private TextView tvIndentName;
    private LinearLayout llIndentShopping;
    private FrameLayout indentFrame;
    private TextView tvIndentObligation;
    private TextView tvIndentUnsendgood;
    private TextView tvIndentSendgood;
    private TextView tvIndentOffstocks;
    private TextView tvIndentCancel;
    private XRecyclerView rvIndentList;
    /**
     * Title from the launching bundle; showViewIndent also compares it to decide whether the
     * shopping layout is used.
     */
    private String name;
    /**
     * Kind of the pending list request: 1 for the first load, 2 for pull-to-refresh, 3 for
     * load-more. reqIndentListSuccess and error read it to end the right spinner.
     */
    private int type = 1;
    /**
     * Page number, sent as a string; refresh resets it to 1 and load-more adds one.
     */
    private int page = 1;
    /**
     * Order type sent with each list request. It starts as the pending-payment label, then takes
     * the text of whichever tab was tapped, so the tab labels themselves are what the request
     * carries.
     */
    private String status = "待付款";
    /**
     * Last list the server returned. Cancel and confirm remove rows from it by position, and the
     * payment dialog reads the amount and order number from it.
     */
    private List<RespIndentListBean.DataBean> indentListData;
    /**
     * Empty list handed to the adapter at creation; later results reach the adapter through
     * notifyGoodsChanged instead.
     */
    private List<RespIndentListBean.DataBean> goods;
    private IndentAdapter adapter;


    @Override
    protected int getIdContentView() {
        return R.layout.activity_indent;
    }

    @Override
    protected void initView() {
        // Expects the launching intent to carry a bundle under "data" holding an "indentName"
        // string.
        Bundle data = getIntent().getBundleExtra("data");
        name = data.getString("indentName");
        tvIndentName = findViewById(R.id.tv_indent_name);
        tvIndentName.setText(name);
        ivIndentBack = findViewById(R.id.iv_indent_back);
        llIndentShopping = findViewById(R.id.ll_indent_shopping);
        indentFrame = findViewById(R.id.indent_frame);
        tvIndentObligation = findViewById(R.id.tv_indent_obligation);
        tvIndentUnsendgood = findViewById(R.id.tv_indent_unsendgood);
        tvIndentSendgood = findViewById(R.id.tv_indent_sendgood);
        tvIndentOffstocks = findViewById(R.id.tv_indent_offstocks);
        tvIndentCancel = findViewById(R.id.tv_indent_cancel);
        rvIndentList = findViewById(R.id.rv_indent_list);
    }

    @Override
    protected IndentPresenter getPresenter() {
        return new IndentPresenter();
    }

    @Override
    protected void initData() {
        goBack();
        // For the shopping title this also fires the first request, with the initial status and
        // page 1.
        showViewIndent();
        initListener();
        setRecyclerRefresh();
        setRecyclerAdapter();
    }

    /**
     * 返回
     */
    private void goBack() {
        ivIndentBack.setOnClickListener(view -> finish());
    }

    /**
     * 更改view
     */
    private void showViewIndent() {
        // Only the exact shopping-orders title shows the tab row and loads data; any other title
        // shows the frame and makes no request.
        if (name.equals("购物订单")) {
            indentFrame.setVisibility(View.GONE);
            llIndentShopping.setVisibility(View.VISIBLE);
            reqIndentDatas(status);
        } else {
            llIndentShopping.setVisibility(View.GONE);
            indentFrame.setVisibility(View.VISIBLE);
        }
    }

    private void reqIndentDatas(String status) {
        // Token stored in preferences under "shopping_token", passed as-is together with the
        // current page and the given status.
        String token = PreferencesUtil.getString("shopping_token");
        presenter.reqIndentList(String.valueOf(page), token, status);
    }


    @Override
    protected void initListener() {
        tvIndentObligation.setOnClickListener(this);
        tvIndentUnsendgood.setOnClickListener(this);
        tvIndentSendgood.setOnClickListener(this);
        tvIndentOffstocks.setOnClickListener(this);
        tvIndentCancel.setOnClickListener(this);
    }

    private void setRecyclerRefresh() {
        //设置上拉和下拉
        rvIndentList.setPullRefreshEnabled(true);
        // Load-more is switched off, so only pull-to-refresh is offered to the user.
        rvIndentList.setLoadingMoreEnabled(false);
        //设置样式
        rvIndentList.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        rvIndentList.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);

        // Pull gestures call back into onRefresh and onLoadMore of this activity.
        rvIndentList.setLoadingListener(this);
    }

    private void setRecyclerAdapter() {
        goods = new ArrayList<>();
        adapter = new IndentAdapter(this, goods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.item_decoration);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(divider);
        rvIndentList.addItemDecoration(decoration);
        rvIndentList.setLayoutManager(linearLayoutManager);
        rvIndentList.setAdapter(adapter);
        // Tapping a row opens the order detail screen, with the order number stored under
        // "indent".
        adapter.setItemClickListener((indentNum) -> {
            Bundle bundle = new Bundle();
            bundle.putString("indent", indentNum);
            NikoyoRouter.getInstance().jump("/shopping/indentInfoActivity",bundle);
        });
        // The row position goes to the presenter and comes back in reqCancelIndentSuccess, which
        // uses it to remove that row.
        adapter.setCancelClickListener((indentNum, position) -> presenter.reqCancelIndent(indentNum, position));
        // Acts on the type string. "payment" opens the pay dialog with that row's total and order
        // number, "confirm" asks the presenter to confirm receipt, and any other string does
        // nothing.
        adapter.setSureClickListener((indentNum, type, position) -> {
            if (type.equals("payment")) {
                new PayUtils(this,indentListData.get(position).getTotal_amount(),indentListData.get(position).getOrder_num()).showPayDialog();
            } else if (type.equals("confirm")) {
                presenter.reqConfirmReceipt(indentNum, position);
            }

        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_indent_obligation) {
            status = tvIndentObligation.getText().toString();
            tvIndentObligation.setTextColor(Color.parseColor("#FF7804"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        } else if (view.getId() == R.id.tv_indent_unsendgood) {
            status = tvIndentUnsendgood.getText().toString();
            tvIndentUnsendgood.setTextColor(Color.parseColor("#FF7804"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        } else if (view.getId() == R.id.tv_indent_sendgood) {
            status = tvIndentSendgood.getText().toString();
            tvIndentSendgood.setTextColor(Color.parseColor("#FF7804"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        } else if (view.getId() == R.id.tv_indent_offstocks) {
            status = tvIndentOffstocks.getText().toString();
            tvIndentOffstocks.setTextColor(Color.parseColor("#FF7804"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentCancel.setTextColor(Color.parseColor("#8F8983"));
        } else if (view.getId() == R.id.tv_indent_cancel) {
            status = tvIndentCancel.getText().toString();
            tvIndentCancel.setTextColor(Color.parseColor("#FF7804"));
            tvIndentOffstocks.setTextColor(Color.parseColor("#8F8983"));
            tvIndentObligation.setTextColor(Color.parseColor("#8F8983"));
            tvIndentUnsendgood.setTextColor(Color.parseColor("#8F8983"));
            tvIndentSendgood.setTextColor(Color.parseColor("#8F8983"));
        }
        // Requests the list for the chosen status, using whatever value page currently holds.
        reqIndentDatas(status);
    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh so the callback ends the pull spinner, and goes back to
        // the first page.
        this.type = 2;
        page = 1;
        reqIndentDatas(status);
    }

    @Override
    public void onLoadMore() {
        // Marks the request as load-more so the callback ends that spinner, and asks for the next
        // page.
        type = 3;
        page++;
        reqIndentDatas(status);
    }

    @Override
    public void reqIndentListSuccess(RespIndentListBean bean) {
        // The newest response replaces the stored list outright; pages are never appended.
        this.indentListData = bean.getData();
        if (type == 2) {
            rvIndentList.refreshComplete();
        } else if (type == 3) {
            rvIndentList.loadMoreComplete();
            // For load-more, a null or empty page stops here, so the adapter keeps its previous
            // rows.
            if (indentListData == null || indentListData.size() == 0) {
                return;
            }
        }
        // First loads and refreshes reach this line without the empty check and pass on whatever
        // came back.
        adapter.notifyGoodsChanged(indentListData);
    }

    @Override
    public void reqCancelIndentSuccess(RespCancelIndentBean bean,int position) {
        // Removes the row at the position captured when cancel was tapped, which the presenter
        // passes back unchanged.
        indentListData.remove(position);
        adapter.notifyGoodsChanged(indentListData);
    }

    @Override
    public void reqPaySuccess(RespCancelIndentBean bean,int position) {

    }

    @Override
    public void reqConfirmReceiptSuccess(RespCancelIndentBean bean, int position) {
        // Same removal as for cancel: the confirmed order leaves the list of the current status.
        indentListData.remove(position);
        adapter.notifyGoodsChanged(indentListData);
    }

    @Override
    public void error(Throwable e) {
        // A failed refresh or load-more ends its spinner as a successful one does.
        if (type == 2) {
            rvIndentList.refreshComplete();
        } else if (type == 3) {
            rvIndentList.loadMoreComplete();
        }
        // The throwable's message is shown as a toast for every failed request, whether it loaded
        // the list or performed an action.
        ToastUtil.show(e.getMessage());
    }

    @Override
    public Context context() {
        // The activity itself is the Context that the view contract exposes.
        return this;
    }
}
