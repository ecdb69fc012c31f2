/*
 * Builds the concrete binding for the service-info layout, including a nested binding for the
 * included layout_common_title_bar. The constructor maps the tree into a nine-slot array. It keeps
 * slot 0 (the root LinearLayout) and slot 1 (the title bar binding) for itself and hands slots 2
 * to 8 to the abstract parent. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the title bar. Because of that, the title
 * bar is dirtied, checked, given an owner and executed together with its container. The layout has
 * no variables, so setVariable accepts any id and onFieldChange reports no change.
 */
package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.nkotl.elderlyservicetyzfchina.R;

public class ActivityServiceInfoBindingImpl extends ActivityServiceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is recorded at slot 1 with layout R.layout.layout_common_title_bar under the
        // tag name "layout_common_title_bar". Index 0 in setIncludes names the root view as the
        // include's parent.
        int includes[] = {1};
        int[] include1 = {R.layout.layout_common_title_bar};
        // Sized 9 to match the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_common_title_bar"}, includes, include1);
        // The id'd views take slots 2 to 8, after the root and the include. For example,
        // R.id.btn_info_confirm goes to slot 8 and becomes btnInfoConfirm.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_your_name, 2);
        sViewsWithIds.put(R.id.edit_object_name, 3);
        sViewsWithIds.put(R.id.edit_object_phone, 4);
        sViewsWithIds.put(R.id.ll_service_address, 5);
        sViewsWithIds.put(R.id.tv_service_address, 6);
        sViewsWithIds.put(R.id.edit_detail_address, 7);
        sViewsWithIds.put(R.id.btn_info_confirm, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.example.nkotl.elderlyservicetyzfchina.databinding.LayoutCommonTitleBarBinding mboundView01;

    public ActivityServiceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root, the title bar include and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityServiceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mapBindings places a binding object, not a view, in slot 1 because the include was
        // declared in sIncludes.
        this.mboundView01 = (com.example.nkotl.elderlyservicetyzfchina.databinding.LayoutCommonTitleBarBinding) bindings[1];
        // Links the title bar binding to this one, so it is treated as part of this binding rather
        // than as a standalone one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full rebind also refreshes the title bar.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts even when this binding's own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner, or anything it observes would not follow this
        // screen's lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // Runs after this binding's flags are cleared, so the title bar's pending bindings are
        // applied in the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
