/*
 * Sits between IndentActivity and IndentModel: each public method starts one model request and
 * routes the result to the matching IndentView callback, casting the Object result to its bean.
 * Every callback checks iView for null first, so a response that arrives when no view is attached
 * is dropped. The row position given by the caller is kept in the anonymous callback and handed
 * back with the response.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp.RespCancelIndentBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

public class IndentPresenter extends BasePresenter<IndentView> {
    /**
     * Created in getModel. Every request goes through this one instance, so list parameters set
     * for one call stay stored in it.
     */
    private IndentModel model;

    @Override
    protected void getModel() {
        model = new IndentModel();
    }

    /**
     * Fills the model's page, token and order type before load, because load reads those fields
     * when it runs.
     */
    public void reqIndentList(String page, String token, String order_type) {
        model.setPage(page);
        model.setToken(token);

        model.setOrder_type(order_type);
        model.load(new ICallBack() {
            @Override
            public void success(Object data) {
                RespIndentListBean bean = (RespIndentListBean) data;
                if (iView != null) {
                    iView.reqIndentListSuccess(bean);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                }
            }
        });
    }

    public void reqCancelIndent(String indentNum, int position) {
        // The position is never sent to the server; it only travels back to the view, which uses
        // it to pick the row to remove.
        model.reqCancelIndent(indentNum, new ICallBack() {
            @Override
            public void success(Object data) {
                if (iView != null) {
                    iView.reqCancelIndentSuccess((RespCancelIndentBean) data,position);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                }
            }
        });
    }

    public void reqPay(String indentNum, int position) {
        model.reqPay(indentNum, new ICallBack() {
            @Override
            public void success(Object data) {
                if (iView != null) {
                    iView.reqPaySuccess((RespCancelIndentBean) data,position);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                }
            }
        });
    }

    public void reqConfirmReceipt(String indentNum, int position) {
        model.reqConfirmReceipt(indentNum, new ICallBack() {
            @Override
            public void success(Object data) {
                if (iView != null) {
                    iView.reqConfirmReceiptSuccess((RespCancelIndentBean) data,position);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (iView != null) {
                    iView.error(throwable);
                }
            }
        });
    }
}
