package com.example.nkotl.elderlyservicetyzfchina.base.utils;

import android.app.Dialog;
import android.view.View;

/**
 * A click on one of a dialog's buttons, with the dialog it belongs to.
 */
public interface OnDialogClickListener {
    /**
     * view is the clicked button; its id tells which one.
     */
    void onDialogClick(View view, Dialog dialog);
}
