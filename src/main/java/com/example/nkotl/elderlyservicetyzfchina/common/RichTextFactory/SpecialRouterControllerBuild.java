package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 特殊人 跳转ROUTER
 */

public class SpecialRouterControllerBuild implements BuildController {

    @Override
    public List<FloorDetailBean> showData(List<FloorDetailBean> floorDetailBeans, String type) {
        List<FloorDetailBean> floorDetailBeanlist = new ArrayList<>();
        boolean isAdd = false;
        for (FloorDetailBean bean : floorDetailBeans) {
            // Only the first detail of the given type is kept and later ones are dropped; all
            // others pass through in order. A null type throws.
            if (type.equals(bean.getType())) {
                if (!isAdd) {
                    floorDetailBeanlist.add(bean);
                    isAdd = true;
                }
            } else {
                floorDetailBeanlist.add(bean);
            }
        }
        return floorDetailBeanlist;
    }
}
