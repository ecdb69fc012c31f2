/*
 * Concrete factory that picks builders by type. "picture" and "text" get the matching view
 * builder, and any non-empty click type gets the picture click binder. A floor gets the special
 * router controller only when one of its details has exactly the URL checked below. Every other
 * case returns null.
 */
package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorBean;
import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;
import com.example.nkotl.elderlyservicetyzfchina.common.util.TextUtil;

/**
 * Description: 内容
 */

public class RichTextComponentFactory extends SpecialViewFactory {
    @Override
    public BuildView getView(String type) {
        // The literal-first equals makes a null type fall through to null instead of throwing.
        if ("picture".equals(type)) {
            return new BuildPictureView();
        } else if ("text".equals(type)) {
            return new BuildTextView();
        } else {
            return null;
        }
    }

    @Override
    public BuildClick getClick(String type) {
        if (!TextUtil.isEmpty(type)) {
            return new PictureBuildeClick();
        }
        return null;
    }

    @Override
    public BuildController getController(FloorBean floorBean) {
        if (isHaveSpecialRouter(floorBean, "http://app-tieshi")) {
            return new SpecialRouterControllerBuild();
        }
        return null;
    }

    /**
     * 查找是否有铁士控件
     */
    private boolean isHaveSpecialRouter(FloorBean floorBean, String floorDetailUrl) {
        // Stops at the first exact match. A null details list throws NullPointerException.
        for (FloorDetailBean floorDetailBean : floorBean.getFloorDetails()) {
            if (floorDetailUrl.equals(floorDetailBean.getFloorDetailUrl())) {
                return true;
            }
        }
        return false;
    }
}
