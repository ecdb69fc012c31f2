/*
 * A custom view reports a user action to its owner, along with the view and its data.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.customview;

import android.view.View;

/**
 * 自定义View操作监听 接口
 */
public interface ICustomViewActionListener {

    String ACTION_ROOT_VIEW_CLICKED = "action_root_view_clicked";

    void onAction(String action, View view, BaseCustomViewModel viewModel);
}
