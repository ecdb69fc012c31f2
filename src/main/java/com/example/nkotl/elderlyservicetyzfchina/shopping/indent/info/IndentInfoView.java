/*
 * Declares the callbacks IndentInfoPresenter uses to hand the order detail, the recommended goods
 * or a request failure back to the screen showing them.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.info;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespIndentListBean;
import com.example.nkotl.elderlyservicetyzfchina.common.resp.RespRecommendBean;

public interface IndentInfoView extends IView {

    void reqIndentInfoSuccess(RespIndentListBean bean);

    void reqRecommendSuccess(RespRecommendBean bean);

    void error(Throwable e);
}
