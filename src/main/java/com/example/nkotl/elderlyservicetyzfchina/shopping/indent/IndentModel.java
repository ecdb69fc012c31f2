/*
 * Wraps the network calls of the order screens. Each method gets the Api service from
 * NikoyoNetworkApi, applies its schedulers with an OtherObserver, and forwards onNext to
 * ICallBack.success and onError to ICallBack.error. The list request differs from the rest: its
 * page, token and order type are first stored through the setters and are read when load runs. The
 * other methods take their arguments directly. Results reach the callback as plain Objects, so
 * callers cast them back to the response bean they expect.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.common.api.Api;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespRecommendBean;
import com.example.nkotl.elderlyservicetyzfchina.network.NikoyoNetworkApi;
import com.example.nkotl.elderlyservicetyzfchina.network.observer.OtherObserver;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp.RespCancelIndentBean;

public class IndentModel {
    /**
     * Set by the setters below and read only by load; they keep their last values from one call to
     * the next.
     */
    private String page;
    private String token;
    private String order_type;

    public void setPage(String page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }


    /**
     * Reads the stored page, token and order type at call time, so the three setters must run
     * first; any field never set is still null.
     */
    public void load(ICallBack callBack) {
        NikoyoNetworkApi.getService(Api.class)
                .getIndentList(page, token, order_type)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespIndentListBean>() {
                    @Override
                    public void onNext(RespIndentListBean data) {
                        // The response bean is passed on as an Object; the presenter casts it
                        // back.
                        callBack.success(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                }));
    }

    /**
     * Fetches one order's detail by id and token; the reply is read as the same list bean type.
     */
    public void reqIndentInfo(String id, String token, ICallBack callBack) {
        NikoyoNetworkApi.getService(Api.class)
                .getIndentInfoList(id, token)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespIndentListBean>() {
                    @Override
                    public void onNext(RespIndentListBean data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                }));
    }

    /**
     * Requests the recommendation list using only the token.
     */
    public void reqRecommendData(String token, ICallBack callBack) {
        NikoyoNetworkApi.getService(Api.class)
                .getRecommendList(token)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespRecommendBean>() {
                    @Override
                    public void onNext(RespRecommendBean data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                }));
    }

    /**
     * Cancels by order number alone; no token is sent.
     */
    public void reqCancelIndent(String indentNum, ICallBack callBack) {
        NikoyoNetworkApi.getService(Api.class)
                .CancelIndent(indentNum)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespCancelIndentBean>() {
                    @Override
                    public void onNext(RespCancelIndentBean data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                }));
    }
    public void reqPay(String indentNum, ICallBack callBack) {
        NikoyoNetworkApi.getService(Api.class)
                .CancelIndent(indentNum)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespCancelIndentBean>() {
                    @Override
                    public void onNext(RespCancelIndentBean data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                }));
    }

    /**
     * Confirms receipt by order number; the response is read as the same bean type that cancel
     * uses.
     */
    public void reqConfirmReceipt(String indentNum, ICallBack callBack) {
        NikoyoNetworkApi.getService(Api.class)
                .confirmReceipt(indentNum)
                .compose(NikoyoNetworkApi.getInstance().applySchedulers(new OtherObserver<RespCancelIndentBean>() {
                    @Override
                    public void onNext(RespCancelIndentBean data) {
                        callBack.success(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callBack.error(throwable);
                    }
                }));
    }
}
