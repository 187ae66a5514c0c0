/*
 * Concrete binding for activity_register_user. It maps four view ids to slots 1 to 4 of the array
 * filled by mapBindings, and the private constructor casts those slots into the base class fields;
 * slot 0 is the root LinearLayout. Pending work is tracked in one synchronized long of dirty
 * flags. invalidateAll sets the flags and requests a rebind, and executeBindings resets them. The
 * stored MainEntity is never read back into a view here.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

public class ActivityRegisterUserBindingImpl extends ActivityRegisterUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The value is the slot index in the bindings array: four ids plus root slot 0 give the
        // size of 5 used below.
        sViewsWithIds.put(R.id.logInlayoutView_user, 1);
        sViewsWithIds.put(R.id.logInlayoutView_code, 2);
        sViewsWithIds.put(R.id.logInlayoutView_psw, 3);
        sViewsWithIds.put(R.id.layout_register, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRegisterUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 5-slot array from the inflated tree; ids that are not found leave
        // their slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers: layoutRegister is
        // cast from slot 4, and logInlayoutViewUser from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[2]
            , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[3]
            , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root, then records this binding on it so later lookups
        // return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first binding pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with one nonzero value; hasPendingBindings then reports
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Same lock as the writers, so a flag change made on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only recognised variable. A value that is not a MainEntity throws
        // ClassCastException on the cast, and other ids return false.
        if (1 == variableId) {
            setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
        // Assignment only: nothing is marked dirty and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no local fields are observed (count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all this does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
