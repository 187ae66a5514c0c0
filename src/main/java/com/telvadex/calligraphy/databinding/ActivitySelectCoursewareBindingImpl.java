/*
 * Concrete binding for activity_select_courseware. mapBindings fills a four-slot array: slots 1 to
 * 3 go to the superclass, and slot 0 is kept as the private LinearLayout root. The constructor
 * clears the root's tag, registers the binding on it and invalidates. mDirtyFlags, read and
 * written under this object's lock, records whether a pass is pending.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

/**
 * Concrete activity_select_courseware binding. The layout has no expressions, so executeBindings only clears the
 * flags.
 */
public class ActivitySelectCoursewareBindingImpl extends ActivitySelectCoursewareBinding {

  /**
   * Null because nothing is included.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow the document order of the layout; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    // Three ids plus the root give the size of 4 used below.
    sViewsWithIds.put(R.id.tv_url, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.layout_select, 3);
  }
  /**
   * Held separately because the root is not one of the views passed to the superclass.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySelectCoursewareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySelectCoursewareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, layout_select, is passed first as a TextView and slot 1, tv_url, last; the argument
    // order does not follow slot order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Slot 0 is the root; its tag is cleared, then setRootTag stores this binding on it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers such as mDirtyFlags run after super() returns and before this body, so
    // the field's place at the end of the class does not change this result.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets a nonzero value under the lock, then schedules a pass.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until executeBindings zeroes the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only for id 1; any other id returns false.
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the reference only; nothing in the layout reads it.
   */
  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no notification causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
