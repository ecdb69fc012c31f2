/*
 * Holds typed references to seven views of the activity_service_info layout and provides static
 * inflate and bind entry points. The inflate and bind overloads that take no component look up
 * DataBindingUtil's default one and delegate to deprecated overloads that take it as Object. Those
 * overloads pass the layout resource id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Five of the exposed views are input controls: four EditTexts and a Button.
 * The title bar included by this layout has no field here and stays private to the concrete
 * subclass.
 */
package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityServiceInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInfoConfirm;

  @NonNull
  public final EditText editDetailAddress;

  @NonNull
  public final EditText editObjectName;

  @NonNull
  public final EditText editObjectPhone;

  @NonNull
  public final EditText editYourName;

  @NonNull
  public final LinearLayout llServiceAddress;

  @NonNull
  public final TextView tvServiceAddress;

  /**
   * The parameters follow the alphabetical order of the field names, from btnInfoConfirm to
   * tvServiceAddress. Four of them are EditTexts, so an argument swap in the subclass would
   * compile but would read the wrong input.
   */
  protected ActivityServiceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInfoConfirm, EditText editDetailAddress, EditText editObjectName,
      EditText editObjectPhone, EditText editYourName, LinearLayout llServiceAddress,
      TextView tvServiceAddress) {
    // The subclass passes 0 here because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInfoConfirm = btnInfoConfirm;
    this.editDetailAddress = editDetailAddress;
    this.editObjectName = editObjectName;
    this.editObjectPhone = editObjectPhone;
    this.editYourName = editYourName;
    this.llServiceAddress = llServiceAddress;
    this.tvServiceAddress = tvServiceAddress;
  }

  @NonNull
  public static ActivityServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added under root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityServiceInfoBinding>inflateInternal(inflater, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<ActivityServiceInfoBinding>inflateInternal(inflater, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_info, null, false, component);
  }

  public static ActivityServiceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityServiceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_service_info, the id passed here.
    return (ActivityServiceInfoBinding)bind(component, view, com.example.nkotl.elderlyservicetyzfchina.R.layout.activity_service_info);
  }
}
