/*
 * The view contract through which the presenter reports failed uploads and submits via error.
 */
package com.example.nkotl.elderlyservicetyzfchina.shopping.indent.evaluate;

import com.example.nkotl.elderlyservicetyzfchina.base.activity.IView;

public interface EvaluateView extends IView {
    void error(Throwable e);
}
