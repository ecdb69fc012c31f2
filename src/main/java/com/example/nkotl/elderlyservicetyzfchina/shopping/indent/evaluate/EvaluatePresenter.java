/*
 * setFileList turns every picked Uri into a File, grouped by product, and clears all state.
 * reqUploadImgFile uploads all files of the current product at once and stores each reply value in
 * datas under the same product index. When every upload of that product has succeeded, it moves to
 * the next product. Once the successful uploads equal the total file count, reqConfirmApply copies
 * each product's values into its EvaluateBeans and sends them.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.evaluate;

import android.net.Uri;
import android.util.Log;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespUpLoadFileBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.EvaluateBeans;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.bean.FilesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the images one product at a time, then sends the evaluation with the returned names.
 */
public class EvaluatePresenter extends BasePresenter<EvaluateView> {
    private EvaluateModel model;
    /**
     * index counts successful uploads across all products, and is compared with fileListSize, the
     * total number of files.
     */
    private int index = 0;
    private int fileListSize = 0;
    /**
     * fileListPosition is the product whose files are uploading; successSize counts that product's
     * successful replies.
     */
    private int fileListPosition = 0;
    private int successSize = 0;
    private List<List<String>> datas = new ArrayList<>();
    private List<List<File>> fileList = new ArrayList<>();
    private List<EvaluateBeans> evaluateBeansList;
    public void setEvaluateBeansList(List<EvaluateBeans> evaluateBeansList) {
        // A null list becomes an empty one, so the loops in reqConfirmApply see zero beans instead
        // of null.
        if (evaluateBeansList == null) evaluateBeansList = new ArrayList<>();
        this.evaluateBeansList = evaluateBeansList;
    }
    @Override
    protected void getModel() {
        model = new EvaluateModel();
    }

    /**
     * Starts from empty lists and counters, so a second submit uploads every image again.
     */
    public void setFileList(List<List<Uri>> listUri) {
        fileList.clear();
        datas.clear();
        index = 0;
        fileListSize = 0;
        fileListPosition = 0;
        for (int i =0;i<listUri.size();i++){
            fileList.add(new ArrayList<>());
            datas.add(new ArrayList<>());
            for (int j =0;j<listUri.get(i).size();j++){
                // Each result is counted in fileListSize, including a null from FilesUtil.
                File file = FilesUtil.getFileByUri(listUri.get(i).get(j),context());
                fileList.get(i).add(file);
                fileListSize +=1;
            }
        }

    }

    public void reqUploadImgFile() {
        // Example: products with 2, 0 and 1 images give fileListSize 3. Two successes on product 0
        // make index 2, product 1 is skipped as empty, and product 2's success makes index 3, so
        // the next call submits. With no images at all, the first call submits.
        if (index==fileListSize){
            reqConfirmApply();
            return;
        }
        // This stops the chain instead of reading past the last product when the counts have not
        // met.
        if (fileListPosition==fileList.size()){
            return;
        }
        // 当前商品没有图片时直接跳到下一个
        if (fileList.get(fileListPosition).isEmpty()){
            fileListPosition++;
            reqUploadImgFile();
            return;
        }
        // This product's uploads all start in the loop below without waiting for each other, so
        // its success counter starts again from zero.
        successSize = 0;
        for (int i =0;i<fileList.get(fileListPosition).size();i++){
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), fileList.get(fileListPosition).get(i));
            // Each image is sent under form field "file_name" with its own file name, typed as
            // image/jpeg.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file_name", fileList.get(fileListPosition).get(i).getName(), requestFile);
            model.upLoadImgFile(file, new ICallBack() {
                @Override
                public void success(Object t) {
                    index+=1;
                    successSize+=1;
                    RespUpLoadFileBean data = (RespUpLoadFileBean) t;
                    // Values are appended in the order the replies arrive.
                    datas.get(fileListPosition).add(data.getData());
                    // Only the last successful reply for the product moves on to the next one and
                    // calls back in; a product with images has no other way to continue.
                    if (successSize==fileList.get(fileListPosition).size()){
                        fileListPosition++;
                        reqUploadImgFile();
                    }
                }
                @Override
                public void error(Throwable error) {
                    // A failed upload is not counted, so this product never reaches its size, and
                    // the evaluation is not sent in this round.
                    if (iView!=null){
                        iView.error(error);
                    }
                }
            });
        }
    }
    private void reqConfirmApply() {
        // datas[i] goes to evaluateBeansList[i], so the beans must follow the same product order
        // and be at least as many as the products.
        for (int i =0;i<datas.size();i++){
            List<String> images = new ArrayList<>();
            for (int j =0;j<datas.get(i).size();j++){
                images.add(datas.get(i).get(j));
            }
            evaluateBeansList.get(i).setDatas(images);
        }
        Map<String,String> map = new HashMap<>();
        //评价的内容集合
        String[] keys = new String[evaluateBeansList.size()];
        // One assessment[] entry per product: its goods id, order number, text and photos.
        String[] assessment = new String[evaluateBeansList.size()];
        for (int i =0;i<evaluateBeansList.size();i++){
            // The body entry is exactly the text that EvaluateBeans.toString builds, including the
            // photo values set just above.
            assessment[i] = evaluateBeansList.get(i).toString();
            keys[i] = "assessment[" + i + "]";
            map.put(keys[i],evaluateBeansList.get(i).getGoods_id());
            map.put(keys[i],evaluateBeansList.get(i).getOrder_num());
            map.put(keys[i],evaluateBeansList.get(i).getAreaText());
            String[] imgs = new String[evaluateBeansList.get(i).getDatas().size()];
            for (int j =0;j<evaluateBeansList.get(i).getDatas().size();j++){
                imgs[j] = "img[" + j + "]";
            }
        }
        // Logs every bean at error level before submitting.
        Log.e("evaluateBeansList-----",evaluateBeansList.toString());
        model.confirmEvaluate(assessment, new ICallBack() {
            @Override
            public void success(Object t) {
            }

            @Override
            public void error(Throwable error) {
                // A failed submit reaches the view only when one is attached.
                if (iView!=null){
                    iView.error(error);
                }
            }
        });
    }


}
