/*
 * Screen for evaluating one order. It reads the order from the launching intent and shows one
 * adapter row per item of its goods list. uriList holds one list of picked image Uris per row, in
 * row order. Tapping a row's add button requests camera and storage permissions and opens the
 * picker, and onActivityResult adds the returned Uris to both the row's view and that row's list.
 * Confirm passes the adapter's entries and uriList to the presenter, which uploads the images and
 * then submits.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.evaluate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.nkotl.elderlyservicetyzfchina.R;
import com.example.nkotl.elderlyservicetyzfchina.base.activity.BaseActivity;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.EvaluateAdapter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.adapter.SpaceItemDecoration;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.ChoiceImageUtils;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.myview.EvaluationChoiceImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shopping/EvaluateActivity")
public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateView{
    private RespIndentListBean.DataBean product;
    private ImageView ivEvaluateBack;
    private RecyclerView rvEvaluateList;
    private Button btnEvaluateConfirm;
    private RxPermissions mRxPermissions;
    private EvaluateAdapter evaluateAdapter;
    /**
     * The row view and row index from the last add click; onActivityResult sends the picked images
     * there. A second click before the result arrives replaces both.
     */
    private EvaluationChoiceImageView mTempEvaluationChoiceImageView;
    /**
     * Index i holds the Uris for goods item i, the same index as adapter row i.
     */
    private List<List<Uri>> uriList;//评价时关联图片的集合
    private int itemPosition;
    @Override
    protected void initView() {
        // The launching intent must carry a bundle named "data" holding a serializable "product";
        // getBundleExtra returns null when it is absent, and this line then throws.
        product = (RespIndentListBean.DataBean) getIntent().getBundleExtra("data").getSerializable("product");
        ivEvaluateBack = findViewById(R.id.iv_evaluate_back);
        rvEvaluateList = findViewById(R.id.rv_evaluate_list);
        btnEvaluateConfirm = findViewById(R.id.btn_evaluate_confirm);
        //由于自定义EvaluationChoiceImageView的宽高自动增长，所以recyclerView不允许滑动
        rvEvaluateList.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(1,20,false);
        rvEvaluateList.addItemDecoration(spaceItemDecoration);
        rvEvaluateList.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected EvaluatePresenter getPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected void initData() {
        if (mRxPermissions==null){
            //获取运行时权限
            mRxPermissions = new RxPermissions(this);
        }
        if (uriList==null) uriList = new ArrayList<>();
        // Creates one empty list per goods item, so uriList.get(row) in onActivityResult and in
        // the delete listener has an entry for every row.
        for (int i =0;i<product.getGoods_list().size();i++){
            uriList.add(new ArrayList<>());
        }
        evaluateAdapter = new EvaluateAdapter(mContext,product);
        rvEvaluateList.setAdapter(evaluateAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivEvaluateBack.setOnClickListener(v -> {
            finish();
        });
        // surplusMax comes from the row view as the number of images it can still take, and it
        // becomes the picker's maximum.
        evaluateAdapter.setAddClickListener(((surplusMax,itemPosition,evaluationChoiceImageView) ->{
            mTempEvaluationChoiceImageView = evaluationChoiceImageView;
            this.itemPosition = itemPosition;
            choiceImage(surplusMax);
        }));
        evaluateAdapter.setDeleteClickListener(((position, view) ->
        {
            // position is the photo's index in its row; the row is the one holding the view.
            uriList.get(rvEvaluateList.getChildAdapterPosition(rvEvaluateList.findContainingItemView(view))).remove(position);
        }));
        btnEvaluateConfirm.setOnClickListener(v->{
            // Call order matters here: reqUploadImgFile reads the lists that the two setters fill,
            // and setFileList resets the presenter's counters before a new round of uploads.
            presenter.setEvaluateBeansList(evaluateAdapter.getEvaluateBeans());
            presenter.setFileList(uriList);
            presenter.reqUploadImgFile();
        });
    }



    /**
     * 调系统图库，选择图片，图库构建成功后回调
     * @param surplusMax 还可以选多少张？
     */
    private void choiceImage(int surplusMax) {
        // requestEachCombined emits a single Permission for all three. It is granted only if every
        // permission was granted, and its rationale flag is set when at least one was denied
        // without "don't ask again".
        mRxPermissions.requestEachCombined(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //获取权限成功
                            ChoiceImageUtils.choiceImage(EvaluateActivity.this,surplusMax);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //拒绝权限申请
                            ToastUtil.show("您已拒绝权限申请");
                        } else {
                            //勾选了不在提醒选项，提醒用户手动打开权限
                            ToastUtil.show("您已拒绝权限申请，请前往设置>应用管理>权限管理打开权限");
                        }
                    }
                });
    }

    // 图库构建成功后回调,添加选中的图片集合
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled picker are ignored, and uriList stays unchanged.
        if (requestCode == ChoiceImageUtils.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            // The row view shows the new images after any it already holds.
            evaluateAdapter.setDatas(selected,mTempEvaluationChoiceImageView);
            // Appends in the picker's order after the row's earlier Uris, so that list indexes
            // match the view's photo positions used by the delete listener.
            for (int i =0;i<selected.size();i++){
                uriList.get(itemPosition).add(selected.get(i));
            }
        }
    }

    @Override
    protected int getIdContentView() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void error(Throwable e) {

    }

    @Override
    public Context context() {
        return this;
    }
}
