/*
 * Callbacks the after-sale presenter uses to report an accepted request or any upload or submit
 * failure back to the screen.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.aftersale;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;

public interface AfterSaleView extends IView {
    void reqConfirmSuccess();
    void error(Throwable throwable);
}
