/*
 * Callback that DragLayout fires when its close button is tapped.
 */
package com.example.nkotl.elderlyservicetyzfchina.home.weight;

public interface OnCloseListener{
    void onClose();
}
