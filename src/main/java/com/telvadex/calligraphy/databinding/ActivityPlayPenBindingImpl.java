/*
 * Concrete binding for activity_play_pen. A static table maps the eleven view ids to slots 1 to 11
 * of the array that mapBindings fills, and the private constructor casts each slot into the base
 * class fields; slot 0 holds the root RelativeLayout. A single long of dirty flags, guarded by
 * synchronizing on the instance, records whether a rebind is pending. invalidateAll sets the flags
 * and schedules a rebind, and executeBindings clears them. No view is written from the view model,
 * so a value set through setVariable or setViewModel is stored but not shown in the layout.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

public class ActivityPlayPenBindingImpl extends ActivityPlayPenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for that table.
        sIncludes = null;
        // Each key is a view id and each value is that view's index in the bindings array. Indexes
        // 1 to 11 plus root slot 0 give the array size of 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.magnifyRelativeLayout, 1);
        sViewsWithIds.put(R.id.myLinearLayout, 2);
        sViewsWithIds.put(R.id.iv_stem, 3);
        sViewsWithIds.put(R.id.handwritingView, 4);
        sViewsWithIds.put(R.id.zoomHandwritingView, 5);
        sViewsWithIds.put(R.id.iv_scroll_bar, 6);
        sViewsWithIds.put(R.id.tv_page, 7);
        sViewsWithIds.put(R.id.iv_play, 8);
        sViewsWithIds.put(R.id.tv_beisu1, 9);
        sViewsWithIds.put(R.id.tv_beisu2, 10);
        sViewsWithIds.put(R.id.tv_beisu3, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPlayPenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 12-element array by slot; a slot stays
        // null if its id is not found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPlayPenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the table: handwritingView comes from slot 4 because
        // R.id.handwritingView was put with value 4. Changing one side without the other hands the
        // wrong view to a field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.telvadex.calligraphy.view.HandwritingView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.telvadex.calligraphy.view.WorkImageView) bindings[3]
            , (com.telvadex.calligraphy.view.MagnifyRelativeLayout) bindings[1]
            , (com.telvadex.calligraphy.view.MyRelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.telvadex.calligraphy.view.ZoomHandwritingView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root during mapping. setRootTag then stores this binding
        // on the root, so later lookups on that view find this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending right after construction, so the first pass of pending bindings
        // runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; this replaces every bit already set,
                // including the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings, which later resets the flags to zero.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a value written on another thread is
            // visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Its value is cast to BaseEntity, so a value of another
        // type throws ClassCastException, while any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((com.telvadex.calligraphy.entity.BaseEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvadex.calligraphy.entity.BaseEntity ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so the views
        // do not change in response.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count passed up is 0, so no observed fields exist to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
