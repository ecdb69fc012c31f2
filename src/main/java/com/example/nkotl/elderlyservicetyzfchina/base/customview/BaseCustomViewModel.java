package com.example.nkotl.elderlyservicetyzfchina.base.customview;

import java.io.Serializable;

/**
 * CustomViewModel
 *  维护一套自定义View 的数据模型
 *  这里 可以把点击事件，View 属性等进行注入
 */
public class BaseCustomViewModel implements Serializable {

    /**
     * 可以在这里 添加View的属性 内容信息
     *
     */

}
