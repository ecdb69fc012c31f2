package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

/**
 * Binding for the activity_register_pwd layout. The layout binds no views or variables, so it holds only its root.
 */
public abstract class ActivityRegisterPwdBinding extends NoVariablesBinding {

  /**
   * _localFieldCount goes to the base unchanged; the Impl passes 0 because nothing in the layout
   * is observed.
   */
  protected ActivityRegisterPwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
