/*
 * Builds the concrete binding for the register-success layout by walking the inflated tree once.
 * The constructor fills a seven-slot array, keeps slot 0 (the root RelativeLayout) for itself and
 * passes the six views with ids to the abstract parent. The layout has no variables or observed
 * fields. So setVariable accepts any id, onFieldChange reports no change, and executeBindings only
 * clears the dirty flag. The flag moves from all bits set, to 0x1 after invalidateAll, to 0 after
 * executeBindings, and hasPendingBindings reports true until it reaches 0.
 */
package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.nkotl.elderlyservicetyzfchina.R;

public class ActivityRegisterSuccessBindingImpl extends ActivityRegisterSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the private constructor reads
        // those slots. For example, R.id.iv_bind_qq goes to slot 4, which becomes ivBindQq, so a
        // slot number changed here must change there too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_registerSuccess, 1);
        sViewsWithIds.put(R.id.tv_registerSuccess, 2);
        sViewsWithIds.put(R.id.ll_bindThird, 3);
        sViewsWithIds.put(R.id.iv_bind_qq, 4);
        sViewsWithIds.put(R.id.iv_bind_weChat, 5);
        sViewsWithIds.put(R.id.tv_skip, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRegisterSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is slot 0 for the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, and the casts take slots in the parent's
        // alphabetical parameter order: 4, 5, 1, 3, 2, 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups by view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules its first, empty, execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock so the dirty flag is not held while the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            // The flags are cleared under the lock; there are no bindings to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
