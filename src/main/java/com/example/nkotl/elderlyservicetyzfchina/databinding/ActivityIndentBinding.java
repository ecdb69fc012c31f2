package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_indent layout. The layout binds no views or variables, so it holds only its root.
 */
public abstract class ActivityIndentBinding extends ViewDataBinding {

  protected ActivityIndentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
