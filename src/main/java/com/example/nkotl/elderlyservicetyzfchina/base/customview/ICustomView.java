package com.example.nkotl.elderlyservicetyzfchina.base.customview;

/**
 * 自定义公共控件接口
 * setData方法中的model数据需缓存可增加getData方法
 * *
 */

public interface ICustomView<S extends  BaseCustomViewModel>{
    //设置自定义View风格
    void  setStyle(int style);
    //设置自定义View的数据
    void setData(S model);
    //设置自定义View操作监听
    void setActionListener(ICustomViewActionListener listener);
}
