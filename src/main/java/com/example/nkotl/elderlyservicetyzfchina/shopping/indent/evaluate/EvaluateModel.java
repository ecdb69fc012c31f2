/*
 * Wraps the two network calls of the evaluation flow: uploading one image as a multipart part, and
 * sending the finished assessments. Each call gets the Api service from NikoyoNetworkApi and
 * applies that class's scheduler setup around an OtherObserver. The observer passes the response
 * to the caller's ICallBack success, or any failure to its error. Both replies are read as
 * RespUpLoadFileBean.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.evaluate;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.common.api.Api;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespUpLoadFileBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;

import okhttp3.MultipartBody;

public class EvaluateModel {
    private String img_1;
    private String img_2;
    private String img_3;
    private String img_4;
    private String img_5;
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

    /**
     * Each call starts its own request; EvaluatePresenter makes several at once for one product,
     * and nothing here orders their replies.
     */
    public void upLoadImgFile(MultipartBody.Part file, ICallBack callBack){
        NikoyoNetworkApi.getService(Api.class)
                .upLoadImgFile(file)
                .compose(NikoyoNetworkApi.getInstance()
                        .applySchedulers(new OtherObserver<RespUpLoadFileBean>() {
                            @Override
                            public void onNext(RespUpLoadFileBean respUpLoadFileBean) {
                                // The whole bean goes to success; EvaluatePresenter casts it back
                                // and keeps getData() as that image's value.
                                callBack.success(respUpLoadFileBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are passed on unchanged, and success is not called for
                                // this request.
                                callBack.error(e);
                            }
                        }));
    }
    /**
     * Sends the evaluation, one assessment[] entry per product, and passes the reply or the error
     * to callBack.
     */
    public void confirmEvaluate(String[] assessment, ICallBack callBack){
        // Sends the assessment array in a single request; whatever the array holds is what the
        // server receives.
        NikoyoNetworkApi.getService(Api.class)
                .confirmEvaluate(assessment)
                .compose(NikoyoNetworkApi.getInstance()
                        .applySchedulers(new OtherObserver<RespUpLoadFileBean>() {
                            @Override
                            public void onNext(RespUpLoadFileBean respUpLoadFileBean) {
                                callBack.success(respUpLoadFileBean);
                            }
                            @Override
                            public void onError(Throwable e) {
                                callBack.error(e);
                            }
                        }));
    }

}
