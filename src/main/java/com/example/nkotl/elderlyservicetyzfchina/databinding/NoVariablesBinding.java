package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout that binds no views or variables: it holds only its root, and a rebind has
 * nothing to write.
 */
public abstract class NoVariablesBinding extends ViewDataBinding {

    /**
     * Initialized after super() returns, so it is all ones until the constructor's invalidateAll
     * sets it to 1. executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    protected NoVariablesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        // Clears the tag first, so setRootTag leaves only this binding on the root.
        _root.setTag(null);
        setRootTag(_root);
        // Schedules one rebind, which only marks the binding clean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
