package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySupplementAddressBindingImpl extends ActivitySupplementAddressBinding  {

    /**
     * Passes 0 local fields; the base tags the root and requests the first rebind.
     */
    public ActivitySupplementAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
