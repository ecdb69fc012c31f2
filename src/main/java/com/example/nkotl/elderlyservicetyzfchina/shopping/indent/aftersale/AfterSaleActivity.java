/*
 * Screen for filing an after-sale request on one purchased item, which arrives through the intent.
 * It shows the item, steps a count between 1 and the purchased quantity, and collects a reason, a
 * description and photos from a permission-gated picker. Picked photo Uris are appended to uris in
 * the order the image view shows them, and deletions remove the same index, so both stay aligned.
 * Confirm hands all of this to AfterSalePresenter, which answers through reqConfirmSuccess or
 * error.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.aftersale;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.ChoiceImageUtils;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.myview.EvaluationChoiceImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/indent/AfterSaleActivity")
public class AfterSaleActivity extends BaseActivity<AfterSalePresenter> implements AfterSaleView {

    private RespIndentListBean.DataBean.GoodsListBean product;
    private ImageView ivIndentInfoBack,ivAfterSaleImg,ivAfterSaleLose,ivAfterSaleAdd;
    private TextView tvAfterSaleName,tvAfterSalePrice,tvAfterSaleNum,tvAfterSaleMoney;
    private EditText editAfterSaleCause,editAfterSaleState;
    private Button btnAfterSaleConfirm;
    /**
     * Starts at 1. The minus button will not go below 1, and the plus button stops at the
     * product's purchased quantity.
     */
    private int quantity=1;//商品数量
    private RxPermissions mRxPermissions;
    private EvaluationChoiceImageView evaluationChoiceImageView;
    /**
     * Remembers which image view opened the picker, so onActivityResult adds the chosen photos to
     * that view.
     */
    private EvaluationChoiceImageView mTempEvaluationChoiceImageView;

    /**
     * Picked photo Uris, created in initData and passed to the presenter on confirm.
     */
    private List<Uri> uris;

    @Override
    protected int getIdContentView() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void initView() {
        // The launching code must supply a bundle under "data" holding a serialized GoodsListBean
        // under "product". Every later step reads product.
        product = (RespIndentListBean.DataBean.GoodsListBean) getIntent().getBundleExtra("data").getSerializable("product");
        evaluationChoiceImageView=findViewById(R.id.item_regularevaluation_evaluationchoiceimageview);
        ivIndentInfoBack=findViewById(R.id.iv_indentinfo_back);
        ivAfterSaleImg=findViewById(R.id.iv_after_sale_img);
        tvAfterSaleName=findViewById(R.id.tv_after_sale_name);
        tvAfterSalePrice=findViewById(R.id.tv_after_sale_price);
        ivAfterSaleLose=findViewById(R.id.iv_after_sale_lose);
        tvAfterSaleNum=findViewById(R.id.tv_after_sale_num);
        ivAfterSaleAdd=findViewById(R.id.iv_after_sale_add);
        tvAfterSaleMoney=findViewById(R.id.tv_after_sale_money);
        editAfterSaleCause=findViewById(R.id.edit_after_sale_cause);
        editAfterSaleState=findViewById(R.id.edit_after_sale_state);
        btnAfterSaleConfirm=findViewById(R.id.btn_after_sale_confirm);
        Glide.with(this).load(ConstUtils.SHOPPING_GOOD_URL+product.getGoods_img()).into(ivAfterSaleImg);
        tvAfterSaleName.setText(product.getGoods_name());
        tvAfterSalePrice.setText("￥"+product.getGoods_price());
        tvAfterSaleNum.setText(""+quantity);
        // The total shows the unit price once, since quantity starts at 1. The quantity buttons
        // here update only the count text.
        tvAfterSaleMoney.setText("￥"+product.getGoods_price());

    }

    @Override
    protected AfterSalePresenter getPresenter() {
        return new AfterSalePresenter();
    }

    @Override
    protected void initData() {
     // Each object is created only when still null, so a repeated call keeps photos that were
     // already picked.
     if(null == uris)
         uris=new ArrayList<>();
     if(null == mRxPermissions)
         mRxPermissions=new RxPermissions(this);

    }

    @Override
    protected void initListener() {
        super.initListener();
        ivIndentInfoBack.setOnClickListener(view -> {
            finish();
        });

        evaluationChoiceImageView.setOnClickAddImageListener(maxTotal -> {
            mTempEvaluationChoiceImageView = evaluationChoiceImageView;
            choiceImage(maxTotal);
        });

        // Removes by the view's position, which relies on uris and the view's images being kept in
        // the same order.
        evaluationChoiceImageView.setOnClickDeleteImageListener(position -> {
            uris.remove(position);
        });

        ivAfterSaleLose.setOnClickListener(view -> {
            if (quantity != 1) {
                quantity--;
                tvAfterSaleNum.setText("" + quantity);
            }
        });
        ivAfterSaleAdd.setOnClickListener(view -> {
            // The purchased quantity is parsed on each tap, so a non-numeric value throws
            // NumberFormatException. If 3 were bought, the count can reach 1, 2 and 3.
            if (quantity != Integer.parseInt(product.getQuantity())) {
                quantity++;
                tvAfterSaleNum.setText("" + quantity);
            }
        });

        btnAfterSaleConfirm.setOnClickListener(view -> {
            // The presenter reads the two text fields and the count text itself, checking the
            // fields before it uploads any photo.
            presenter.VerifyEditStr(product,editAfterSaleCause,editAfterSaleState,tvAfterSaleNum,uris);
        });


    }

    private void choiceImage(int maxTotal) {
        // requestEachCombined reports the three permissions as one Permission. The picker opens
        // only when it is granted, and otherwise a toast is shown.
        mRxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            ChoiceImageUtils.choiceImage(AfterSaleActivity.this, maxTotal);
                        } else if (permission.shouldShowRequestPermissionRationale){
                            ToastUtil.show("您已拒绝权限申请");
                        } else {
                            // This branch covers a denial where no rationale is to be shown, so
                            // the message points the user to the system settings.
                            ToastUtil.show("您已拒绝权限申请，请前往设置>应用管理>权限管理打开权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one ChoiceImageUtils starts the picker with.
        if (requestCode == ChoiceImageUtils.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Appended like the view appends them, so the uri list stays the photos shown.
            List<Uri> selected = Matisse.obtainResult(data);
            uris.addAll(selected);
            mTempEvaluationChoiceImageView.addImage(selected);
        }
    }

    @Override
    public void reqConfirmSuccess() {
        ToastUtil.show("申请已提交");
        // The screen closes right after the toast, once the request has been accepted.
        finish();
    }

    @Override
    public void error(Throwable throwable) {
        // Both upload and submit failures end up here and show only the throwable's message.
        ToastUtil.show(throwable.getMessage());
    }

    @Override
    public Context context() {
        return this;
    }
}
