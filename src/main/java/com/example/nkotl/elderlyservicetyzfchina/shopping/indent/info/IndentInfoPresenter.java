/*
 * Passes the order detail screen's requests to IndentModel and sends each result back to the view.
 * Every callback first checks iView and drops the result when it is null, so a response arriving
 * without a view does nothing. Cancel and confirm share one callback from reloadAfter that, on
 * success, fetches the order detail again so the screen shows its new status.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info;

import com.example.nkotl.elderlyservicetyzfchina.base.callBack.ICallBack;
import com.example.nkotl.elderlyservicetyzfchina.base.presenter.BasePresenter;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespRecommendBean;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentModel;

public class IndentInfoPresenter extends BasePresenter<IndentInfoView> {

    private IndentModel model;

    @Override
    protected void getModel() {
        model = new IndentModel();
    }

    /**
     * The data object is cast to RespIndentListBean, the type the model must return for this
     * request.
     */
    public void getIndentInfoData(String orderNum,String token){
        model.reqIndentInfo(orderNum, token, new ICallBack() {
            @Override
            public void success(Object data) {
                if(iView!=null){
                    iView.reqIndentInfoSuccess((RespIndentListBean) data);
                }
            }

            @Override
            public void error(Throwable e) {
                if(iView!=null){
                    iView.error(e);
                }
            }
        });
    }

    /**
     * 请求推荐数据
     */
    public void getRecommendData(String token){
        model.reqRecommendData(token, new ICallBack() {
            @Override
            public void success(Object data) {
                if(iView!=null){
                    iView.reqRecommendSuccess((RespRecommendBean) data);
                }
            }

            @Override
            public void error(Throwable e) {
                if(iView!=null){
                    iView.error(e);
                }
            }
        });
    }

    /**
     * Cancels the order as the order list does, then reloads the detail.
     */
    public void reqCancelIndent(String orderNum,String token){
        // The token is not sent with the cancel request itself; it is kept only for the detail
        // reload that follows.
        model.reqCancelIndent(orderNum, reloadAfter(orderNum, token));
    }

    /**
     * Confirms receipt as the order list does, then reloads the detail.
     */
    public void reqConfirmReceipt(String orderNum,String token){
        model.reqConfirmReceipt(orderNum, reloadAfter(orderNum, token));
    }

    /**
     * Returns a callback that ignores the success data and re-requests the detail for orderNum,
     * whose result reaches reqIndentInfoSuccess; failures go to the view's error.
     */
    private ICallBack reloadAfter(String orderNum,String token){
        return new ICallBack() {
            @Override
            public void success(Object data) {
                if(iView!=null){
                    getIndentInfoData(orderNum, token);
                }
            }

            @Override
            public void error(Throwable e) {
                if(iView!=null){
                    iView.error(e);
                }
            }
        };
    }
}
