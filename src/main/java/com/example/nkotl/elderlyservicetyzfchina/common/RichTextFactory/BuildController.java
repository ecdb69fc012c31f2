package com.example.nkotl.elderlyservicetyzfchina.common.RichTextFactory;

import com.example.nkotl.elderlyservicetyzfchina.common.bean.FloorDetailBean;

import java.util.List;

/**
 * Description: 特殊数据控制
 */

public interface BuildController {
    /**
     * Returns the list of floor details to display, filtered by type.
     */
    List<FloorDetailBean> showData(List<FloorDetailBean> floorDetailBeans,String type);
}
