/*
 * Checks the after-sale form, then uploads the chosen photos one at a time and submits the request
 * with the image references the server returns. Uploads are chained: each success advances index,
 * stores the returned reference in datas and calls reqUpLoadImg again. Once index reaches the file
 * count, reqConfirmApply copies the references into the model's slots and submits. index, datas
 * and fileList are shared by this chain and reset at the start of every submission, and results
 * reach the view only while one is attached.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.aftersale;

import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.base.utils.ToastUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespUpLoadFileBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.FilesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AfterSalePresenter extends BasePresenter<AfterSaleView> {

    private AfterSaleModel model;
    /**
     * Server image references in upload order, so datas.get(i) belongs to the i-th file.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Position of the next file to upload. It equals the file count once every upload has
     * succeeded.
     */
    private int index = 0;
    private List<File> fileList = new ArrayList<>();

    @Override
    protected void getModel() {
        model = new AfterSaleModel();
    }

    public void VerifyEditStr(RespIndentListBean.DataBean.GoodsListBean product, EditText editAfterSaleCause, EditText editAfterSaleState, TextView tvAfterSaleNum, List<Uri> uris) {
        // The reason is checked before the description, so only the first empty field's toast is
        // shown.
        if (TextUtil.isEmpty(editAfterSaleCause.getText().toString())) {
            ToastUtil.show("请填写申请原因");
        } else {
            if (TextUtil.isEmpty(editAfterSaleState.getText().toString())) {
                ToastUtil.show("请填写申请说明");
            } else {
                // 重新提交时从头上传
                fileList.clear();
                datas.clear();
                index = 0;
                for (int i = 0; i < uris.size(); i++) {
                    // Each picked Uri becomes a File in the same order, which keeps the image
                    // slots in the order the photos were picked.
                    File file = FilesUtil.getFileByUri(uris.get(i), context());
                    fileList.add(file);
                }
                reqUpLoadImg(product,editAfterSaleCause,editAfterSaleState,tvAfterSaleNum,fileList);
            }
        }
    }

    private void reqUpLoadImg(RespIndentListBean.DataBean.GoodsListBean product, EditText editAfterSaleCause, EditText editAfterSaleState, TextView tvAfterSaleNum,List<File> files) {
        // With two files: upload 0 succeeds and index becomes 1, upload 1 succeeds and index
        // becomes 2, which equals the size, so the request is sent. With no photos the request is
        // sent at once.
        if (index == files.size()){
            reqConfirmApply(product,tvAfterSaleNum.getText().toString(),editAfterSaleCause.getText().toString(),editAfterSaleState.getText().toString());
        }else {
            RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), files.get(index));
            // Every file is sent under the form field "file_name" with its own file name and an
            // image/jpeg content type.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file_name", files.get(index).getName(), image);
            model.upLoadFileImg(file, new ICallBack() {
                @Override
                public void success(Object result) {
                    index++;
                    RespUpLoadFileBean respUpLoadFileBean= (RespUpLoadFileBean) result;
                    datas.add(respUpLoadFileBean.getData());
                    reqUpLoadImg(product,editAfterSaleCause,editAfterSaleState,tvAfterSaleNum,files);
                }

                @Override
                public void error(Throwable throwable) {
                    // A failed upload ends the chain without submitting. index and datas keep
                    // their partial values until the next VerifyEditStr resets them.
                    if(iView != null){
                        iView.error(throwable);
                    }
                }
            });
        }
    }

    private void reqConfirmApply(RespIndentListBean.DataBean.GoodsListBean product, String quantity,String reason, String description) {
        // Only the first five references fill image slots; any more are ignored. Slots filled by an
        // earlier attempt are emptied first.
        model.setImg_1(null);
        model.setImg_2(null);
        model.setImg_3(null);
        model.setImg_4(null);
        model.setImg_5(null);
        // Example: three references fill img_1 to img_3, and img_4 and img_5 stay null from the
        // reset above.
        for (int i =0;i<datas.size();i++){
            switch (i){
                case 0:
                    model.setImg_1(datas.get(0));
                    break;
                case 1:
                    model.setImg_2(datas.get(1));
                    break;
                case 2:
                    model.setImg_3(datas.get(2));
                    break;
                case 3:
                    model.setImg_4(datas.get(3));
                    break;
                case 4:
                    model.setImg_5(datas.get(4));
                    break;
            }
        }
        // quantity is the count text read from the screen, sent as a string.
        model.confirmApply(product, quantity, reason,  description, new ICallBack() {
            @Override
            public void success(Object result) {
                // Success is passed on only while a view is attached, so a closed screen gets no
                // call.
                if (iView != null){
                    iView.reqConfirmSuccess();
                }
            }

            @Override
            public void error(Throwable throwable) {
                if(iView != null){
                    iView.error(throwable);
                }
            }
        });

    }
}
