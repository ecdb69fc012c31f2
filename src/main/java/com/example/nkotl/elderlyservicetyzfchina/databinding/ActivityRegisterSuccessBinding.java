/*
 * Holds typed references to six views of the activity_register_success layout and provides static
 * ways to get them. Each inflate or bind overload that takes no component fetches
 * DataBindingUtil's default component and passes it to the deprecated overload that takes one as
 * Object. The inflate overloads hand the layout resource id to ViewDataBinding.inflateInternal.
 * The bind overloads hand the same id and an already inflated view to ViewDataBinding.bind. A
 * concrete subclass finds the views and passes them to the protected constructor, which fixes each
 * field for the binding's lifetime.
 */
package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegisterSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBindQq;

  @NonNull
  public final ImageView ivBindWeChat;

  @NonNull
  public final ImageView ivRegisterSuccess;

  @NonNull
  public final LinearLayout llBindThird;

  @NonNull
  public final TextView tvRegisterSuccess;

  @NonNull
  public final TextView tvSkip;

  /**
   * The view parameters follow the alphabetical order of the field names (ivBindQq through
   * tvSkip), not their order in the layout. The subclass's argument order must match exactly, and
   * three of them are ImageViews, so a swap would still compile but would bind the wrong view.
   */
  protected ActivityRegisterSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBindQq, ImageView ivBindWeChat, ImageView ivRegisterSuccess,
      LinearLayout llBindThird, TextView tvRegisterSuccess, TextView tvSkip) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the
    // register-success subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBindQq = ivBindQq;
    this.ivBindWeChat = ivBindWeChat;
    this.ivRegisterSuccess = ivRegisterSuccess;
    this.llBindThird = llBindThird;
    this.tvRegisterSuccess = tvRegisterSuccess;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every overload inflates the same resource; with attachToRoot
    // true the new view is added to root.
    return ViewDataBinding.<ActivityRegisterSuccessBinding>inflateInternal(inflater, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_register_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the view comes back detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityRegisterSuccessBinding>inflateInternal(inflater, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_register_success, null, false, component);
  }

  public static ActivityRegisterSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityRegisterSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts the result, so the view
    // should come from activity_register_success.
    return (ActivityRegisterSuccessBinding)bind(component, view, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_register_success);
  }
}
