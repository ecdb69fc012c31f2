/*
 * Wraps the two network calls of an after-sale request. One uploads a single image as a multipart
 * part. The other submits the request with the product's order and goods fields, the stored
 * "shopping_token" preference, the quantity, reason, description and up to five image references.
 * The image references are fields set before confirmApply instead of arguments, so the caller sets
 * every slot before each call. Both calls go through NikoyoNetworkApi.applySchedulers and report
 * to the given ICallBack's success or error.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.aftersale;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.preference.PreferencesUtil;
import com.example.nkotl.elderlyservicetyzfchina.common.api.Api;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespUpLoadFileBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp.RespCancelIndentBean;

import okhttp3.MultipartBody;

public class AfterSaleModel {

    /**
     * Fields that the presenter leaves empty are null and are sent as such.
     */
    private String img_1,img_2 , img_3 , img_4 , img_5;

    public void setImg_1(String img_1) {
        this.img_1 = img_1;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }

    public void setImg_3(String img_3) {
        this.img_3 = img_3;
    }

    public void setImg_4(String img_4) {
        this.img_4 = img_4;
    }

    public void setImg_5(String img_5) {
        this.img_5 = img_5;
    }

    /**
     * Hands the raw RespUpLoadFileBean to success as an Object, and the caller casts it back to
     * read the stored image reference.
     */
    public void upLoadFileImg(MultipartBody.Part file, ICallBack callBack){
        NikoyoNetworkApi.getService(Api.class)
                .upLoadFileImg(file)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespUpLoadFileBean>() {
                    @Override
                    public void onNext(RespUpLoadFileBean respUpLoadFileBean) {
                        // One response per upload is expected here, and each one moves the
                        // caller's upload chain forward.
                        callBack.success(respUpLoadFileBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }
                }));
    }

    /**
     * The order number and goods fields all come from product, and only quantity, reason and
     * description come from the form. img_1 to img_5 are read at the moment the call is built, so
     * they must be set first.
     */
    public void confirmApply(RespIndentListBean.DataBean.GoodsListBean product, String quantity,String reason, String description, ICallBack callBack){
        NikoyoNetworkApi.getService(Api.class)
                .confirmApply(
                        PreferencesUtil.getString("shopping_token"),
                        product.getOrder_num(),
                        product.getGoods_id(),
                        product.getGoods_name(),
                        product.getGoods_sku(),
                        product.getGoods_desc(),
                        product.getGoods_img(),
                        quantity,
                        img_1,
                        img_2,
                        img_3,
                        img_4,
                        img_5,
                        reason,
                        description)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespCancelIndentBean>() {
                    @Override
                    public void onNext(RespCancelIndentBean respCancelIndentBean) {
                        // The response object is passed on as is, and the presenter uses only the
                        // fact of success, not its contents.
                        callBack.success(respCancelIndentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.error(e);
                    }
                }));
    }

}
