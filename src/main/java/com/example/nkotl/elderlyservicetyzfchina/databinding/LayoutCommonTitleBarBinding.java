package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

/**
 * Binding for the layout_common_title_bar layout. The layout binds no views or variables, so it holds only its root.
 */
public abstract class LayoutCommonTitleBarBinding extends NoVariablesBinding {

  /**
   * Forwards the field count; the Impl supplies 0, as nothing in the layout is observed.
   */
  protected LayoutCommonTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
