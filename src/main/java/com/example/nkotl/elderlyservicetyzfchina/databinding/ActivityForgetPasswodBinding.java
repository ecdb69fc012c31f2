package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

/**
 * Binding for the activity_forget_passwod layout. The layout binds no views or variables, so it holds only its root.
 */
public abstract class ActivityForgetPasswodBinding extends NoVariablesBinding {

  /**
   * Only passes its arguments on; the Impl gives 0 observed fields.
   */
  protected ActivityForgetPasswodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
