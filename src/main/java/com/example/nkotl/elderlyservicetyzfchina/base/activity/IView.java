/*
 * A view can hand its Context to the code that drives it.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.activity;

import android.content.Context;

public interface IView {
    Context context();
}
