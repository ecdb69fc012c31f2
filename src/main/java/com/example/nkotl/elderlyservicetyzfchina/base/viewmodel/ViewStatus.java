package com.example.nkotl.elderlyservicetyzfchina.base.viewmodel;

/**
 * Description: 界面状态
 */

public enum ViewStatus {
    /**
     * Screen states that a view model reports to its page.
     */
    LOADING,//中间进度条
    EMPTY,//空布局
    SHOW_CONTENT,//显示正常内容
    NO_MORE_DATA,//没有更多的数据了,只用于上拉加载
    REFRESH_ERROR,//加载完数据失败，只用于下拉刷新
    LOAD_MORE_FAILED//加载更多失败,只用于上拉加载
}
