/*
 * Shows one shopping order's detail screen: the order id arrives in the route bundle, initData
 * asks the presenter for the order and for recommended goods, and the presenter's callbacks fill
 * the header text views, the goods list and a two-column recommendation grid. Button actions
 * raised by the goods adapter cancel, confirm, pay, evaluate or open after-sales for that order;
 * cancel and confirm go back through the presenter, which reloads the detail. initView must run
 * before initData, which needs indentId, and initData before initListener, which needs
 * indentinfoAdapter.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespRecommendBean;
import com.example.nkotl.elderlyservicetyzfchina.common.router.NikoyoRouter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.IndentInfoAdapter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.RecommendAdapter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.SpaceItemDecoration;
import com.example.nkotl.elderlyservicetyzfchina.utils.PayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 订单详情界面
 */
@Route(path = "/shopping/indentInfoActivity")
public class IndentInfoActivity extends BaseActivity<IndentInfoPresenter>implements IndentInfoView{

    private ImageView ivIndentInfoBack;
    private TextView tvIndentInfoStatus;
    private RecyclerView rvShoppingInfo;
    private TextView tvIndentInfoCode;
    private TextView tvIndentInfoTime;
    private TextView tvIndentInfoMoney;
    private TextView tvIndentInfoFreight;
    private TextView tvIndentInfoSumMoney;
    private TextView tvIndentInfoPayment;
    private RecyclerView rvRecommend;
    private IndentInfoAdapter indentinfoAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Shared with indentinfoAdapter by reference; the click handlers read the order from its first
     * element, so they depend on the order being held there.
     */
    private List<RespIndentListBean.DataBean> list = new ArrayList<>();
    private String indentId;

    @Override
    protected void initView() {
        // The caller must put a bundle under the extra key data holding the order number under
        // indent; it is later sent as the order number of the detail request.
        indentId = getIntent().getBundleExtra("data").getString("indent");

        ivIndentInfoBack = findViewById(R.id.iv_indentinfo_back);
        tvIndentInfoStatus = findViewById(R.id.tv_indentinfo_status);
        rvShoppingInfo = findViewById(R.id.rv_shopping_info);
        tvIndentInfoCode = findViewById(R.id.tv_indentinfo_code);
        tvIndentInfoTime = findViewById(R.id.tv_indentinfo_time);
        tvIndentInfoMoney = findViewById(R.id.tv_indentinfo_money);
        tvIndentInfoFreight = findViewById(R.id.tv_indentinfo_freight);
        tvIndentInfoSumMoney = findViewById(R.id.tv_indentinfo_sum_money);
        tvIndentInfoPayment = findViewById(R.id.tv_indentinfo_payment);
        rvRecommend = findViewById(R.id.rv_recommend);

        // Turning off nested scrolling leaves scrolling to the enclosing view, so these lists
        // don't take drags or flings themselves.
        rvShoppingInfo.setNestedScrollingEnabled(false);
        rvRecommend.setNestedScrollingEnabled(false);
    }

    @Override
    protected IndentInfoPresenter getPresenter() {
        return new IndentInfoPresenter();
    }

    @Override
    protected void initData() {
        // Both requests send the token saved under shopping_token; their results come back through
        // reqIndentInfoSuccess and reqRecommendSuccess.
        presenter.getIndentInfoData(indentId,PreferencesUtil.getString("shopping_token"));
        presenter.getRecommendData(PreferencesUtil.getString("shopping_token"));
        indentinfoAdapter = new IndentInfoAdapter(this,list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvShoppingInfo.setLayoutManager(manager);
        rvShoppingInfo.setAdapter(indentinfoAdapter);

        // The grid starts empty and is filled by reqRecommendSuccess.
        recommendAdapter = new RecommendAdapter(this,new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rvRecommend.addItemDecoration(new SpaceItemDecoration(2,20,false));
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.setAdapter(recommendAdapter);
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_indent_info;
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivIndentInfoBack.setOnClickListener(view -> finish());
        //左侧点击
        indentinfoAdapter.setLeftClickListener((action, position) -> {
            if(action.equals("cancelIndent")){
                presenter.reqCancelIndent(list.get(0).getOrder_num(),PreferencesUtil.getString("shopping_token"));
            }else if(action.equals("afterSales")){
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", list.get(0).getGoods_list().get(position));
                //跳转到售后界面
                NikoyoRouter.getInstance().jump("/indent/AfterSaleActivity",bundle);
            }else {
                ToastUtil.show("选择为空");
            }
        });
        //右侧点击
        indentinfoAdapter.setRightClickListener((action, position) -> {
            if(action.equals("payment")){
                new PayUtils(this,list.get(0).getTotal_amount(),list.get(0).getOrder_num()).showPayDialog();
            }else if (action.equals("evaluate")){
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", list.get(0));
                NikoyoRouter.getInstance().jump("/shopping/EvaluateActivity",bundle);
            }else if(action.equals("confirm")){
                presenter.reqConfirmReceipt(list.get(0).getOrder_num(),PreferencesUtil.getString("shopping_token"));
            }else {
                ToastUtil.show("选择为空");
            }
        });
    }

    @Override
    public void reqIndentInfoSuccess(RespIndentListBean bean) {
        // Each header field except payment reads the first order in data; with null data each
        // shows a dash. For example a total amount of 58 is shown as ￥58 in the sum view.
        tvIndentInfoStatus.setText(bean.getData()==null?"-":bean.getData().get(0).getOrder_status());
        tvIndentInfoCode.setText(bean.getData()==null?"-":bean.getData().get(0).getOrder_num());
        tvIndentInfoTime.setText(bean.getData()==null?"-":bean.getData().get(0).getAdd_time());
        tvIndentInfoMoney.setText(bean.getData()==null?"-":"￥"+bean.getData().get(0).getGoods_amount());
        tvIndentInfoFreight.setText(bean.getData()==null?"-":"￥"+bean.getData().get(0).getPost_amount());
        tvIndentInfoSumMoney.setText(bean.getData()==null?"-":"￥"+bean.getData().get(0).getTotal_amount());
        // The payment field shows a dash whether or not data is present.
        tvIndentInfoPayment.setText(bean.getData()==null?"-":"-");
        indentinfoAdapter.notifyGoodsChanged(bean.getData());
    }

    @Override
    public void reqRecommendSuccess(RespRecommendBean bean) {
        recommendAdapter.notifyDataChanged(bean.getData());
    }

    @Override
    public void error(Throwable e) {
        // Any failed request, including cancel and confirm, ends here and shows the throwable's
        // message.
        ToastUtil.show(e.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
