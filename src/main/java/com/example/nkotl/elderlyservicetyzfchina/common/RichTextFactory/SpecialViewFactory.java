/*
 * Abstract factory that supplies, per type or floor, a view builder, click binder and data
 * controller. Subclasses may return null.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;

/**
 * Description: 创建特殊界面
 */

public abstract class SpecialViewFactory {
    public abstract BuildView getView(String type);

    public abstract BuildClick getClick(String type);

    public abstract BuildController getController(FloorBean floorBean);
}
