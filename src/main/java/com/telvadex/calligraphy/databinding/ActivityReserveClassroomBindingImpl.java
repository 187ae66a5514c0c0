/*
 * Concrete binding for activity_reserve_classroom. Its static table assigns the thirteen view ids
 * to slots 1 to 13 of the array built by mapBindings, and the private constructor casts those
 * slots into the base class fields; slot 0 is the root LinearLayout. One long of dirty flags,
 * accessed under the instance lock, signals a pending rebind. It is set by invalidateAll and
 * cleared by executeBindings, which touches no view, so the stored MainEntity does not reach the
 * layout.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

public class ActivityReserveClassroomBindingImpl extends ActivityReserveClassroomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the table's order, not the field order: 13 ids plus root slot 0 make
        // the array size of 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.layout_time, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.login_id, 4);
        sViewsWithIds.put(R.id.login_topic, 5);
        sViewsWithIds.put(R.id.login_time, 6);
        sViewsWithIds.put(R.id.layout_courseware, 7);
        sViewsWithIds.put(R.id.tv_courseware2, 8);
        sViewsWithIds.put(R.id.tv_courseware, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
        sViewsWithIds.put(R.id.iv_check1, 12);
        sViewsWithIds.put(R.id.iv_check2, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityReserveClassroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings visits the inflated tree once and places each matching view in its 14-slot
        // array; missing ids leave null slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReserveClassroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot the table assigned. For example, ivBack comes from slot 10
        // and loginTime from slot 6, while the neighbouring parameter loginTopic takes slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[4]
            , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[6]
            , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag and then attaches this binding to the root, so later lookups on
        // the root return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending after construction, so executeBindings runs on the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One nonzero value replaces all earlier bits and marks the binding pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Guarded by the same monitor as every write to the flags, so cross-thread updates are
            // visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 maps to a variable. Its value must be a MainEntity or the cast throws, and any
        // other id yields false.
        if (1 == variableId) {
            setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
        // Just stores the reference; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the pending work done without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
