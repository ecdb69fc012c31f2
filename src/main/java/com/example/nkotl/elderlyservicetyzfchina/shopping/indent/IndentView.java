/*
 * Callbacks the presenter calls on the order screen: one for each request outcome, with the action
 * callbacks carrying back the row position that started them, plus a shared error hook.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.resp.RespCancelIndentBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;

public interface IndentView extends IView {
    void reqIndentListSuccess(RespIndentListBean bean);
    void reqCancelIndentSuccess(RespCancelIndentBean bean, int position);
    void reqPaySuccess(RespCancelIndentBean bean,int position);
    void reqConfirmReceiptSuccess(RespCancelIndentBean bean, int position);
    void error(Throwable throwable);

}
