package com.example.nkotl.elderlyservicetyzfchina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.nkotl.elderlyservicetyzfchina.R;

/**
 * Slot 0 of the bindings array is the root; slots 1 to 57 are the views below, in the order the
 * superclass constructor takes them.
 */
public class ActivityServicePersonListBindingImpl extends ActivityServicePersonListBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. A new view needs a new slot here, a
        // larger count in mapBindings and a matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_check_comprehensive, 2);
        sViewsWithIds.put(R.id.iv_check_experience, 3);
        sViewsWithIds.put(R.id.iv_fee_down, 4);
        sViewsWithIds.put(R.id.iv_fee_up, 5);
        sViewsWithIds.put(R.id.iv_fee_up_down, 6);
        sViewsWithIds.put(R.id.iv_recommend_down, 7);
        sViewsWithIds.put(R.id.iv_screen_down, 8);
        sViewsWithIds.put(R.id.ll_check_comprehensive, 9);
        sViewsWithIds.put(R.id.ll_check_experience, 10);
        sViewsWithIds.put(R.id.ll_fee, 11);
        sViewsWithIds.put(R.id.ll_noclick_1, 12);
        sViewsWithIds.put(R.id.ll_noclick_2, 13);
        sViewsWithIds.put(R.id.ll_recommend, 14);
        sViewsWithIds.put(R.id.ll_recommend_select_list, 15);
        sViewsWithIds.put(R.id.ll_screen, 16);
        sViewsWithIds.put(R.id.ll_screen_list, 17);
        sViewsWithIds.put(R.id.lv_service_person, 18);
        sViewsWithIds.put(R.id.swipe_layout, 19);
        sViewsWithIds.put(R.id.tv_animal_1, 20);
        sViewsWithIds.put(R.id.tv_animal_10, 21);
        sViewsWithIds.put(R.id.tv_animal_11, 22);
        sViewsWithIds.put(R.id.tv_animal_12, 23);
        sViewsWithIds.put(R.id.tv_animal_2, 24);
        sViewsWithIds.put(R.id.tv_animal_3, 25);
        sViewsWithIds.put(R.id.tv_animal_4, 26);
        sViewsWithIds.put(R.id.tv_animal_5, 27);
        sViewsWithIds.put(R.id.tv_animal_6, 28);
        sViewsWithIds.put(R.id.tv_animal_7, 29);
        sViewsWithIds.put(R.id.tv_animal_8, 30);
        sViewsWithIds.put(R.id.tv_animal_9, 31);
        sViewsWithIds.put(R.id.tv_check_comprehensive, 32);
        sViewsWithIds.put(R.id.tv_check_experience, 33);
        sViewsWithIds.put(R.id.tv_commit, 34);
        sViewsWithIds.put(R.id.tv_constellation_1, 35);
        sViewsWithIds.put(R.id.tv_constellation_10, 36);
        sViewsWithIds.put(R.id.tv_constellation_11, 37);
        sViewsWithIds.put(R.id.tv_constellation_12, 38);
        sViewsWithIds.put(R.id.tv_constellation_2, 39);
        sViewsWithIds.put(R.id.tv_constellation_3, 40);
        sViewsWithIds.put(R.id.tv_constellation_4, 41);
        sViewsWithIds.put(R.id.tv_constellation_5, 42);
        sViewsWithIds.put(R.id.tv_constellation_6, 43);
        sViewsWithIds.put(R.id.tv_constellation_7, 44);
        sViewsWithIds.put(R.id.tv_constellation_8, 45);
        sViewsWithIds.put(R.id.tv_constellation_9, 46);
        sViewsWithIds.put(R.id.tv_edu_1, 47);
        sViewsWithIds.put(R.id.tv_edu_2, 48);
        sViewsWithIds.put(R.id.tv_edu_3, 49);
        sViewsWithIds.put(R.id.tv_edu_4, 50);
        sViewsWithIds.put(R.id.tv_edu_5, 51);
        sViewsWithIds.put(R.id.tv_edu_6, 52);
        sViewsWithIds.put(R.id.tv_edu_7, 53);
        sViewsWithIds.put(R.id.tv_recommend_text, 54);
        sViewsWithIds.put(R.id.tv_reset, 55);
        sViewsWithIds.put(R.id.tv_sex_female, 56);
        sViewsWithIds.put(R.id.tv_sex_male, 57);
    }

    public ActivityServicePersonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is one slot for the root plus the 57 ids above; a smaller count leaves the highest
        // slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityServicePersonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or inflation fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ListView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared first, so setRootTag leaves only this binding on it.
        setRootTag(root);
        // Field initializers have already run here, so mDirtyFlags is all ones before this sets it
        // to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this binding's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings has run.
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
        // No fields are observed, so there is never a change to rebind for.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables to write, so a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
