/*
 * Fills the manage screen's binding from an inflated view tree. The static table assigns each of
 * twelve view ids a slot from 1 to 12, and mapBindings returns a 13-entry array with the root
 * LinearLayout at slot 0. The private constructor casts each entry to the type its parent field
 * expects. Dirty state lives in one long whose writes and reads take this object's lock.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.R;

public class ActivityManageBindingImpl extends ActivityManageBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers must be unique and below the 13 passed to mapBindings, because the constructor
    // picks each argument by its slot.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.layout_mymic, 2);
    sViewsWithIds.put(R.id.iv_my_mic, 3);
    sViewsWithIds.put(R.id.line_layout_bottom, 4);
    sViewsWithIds.put(R.id.layout_horn_close, 5);
    sViewsWithIds.put(R.id.iv_horn_close, 6);
    sViewsWithIds.put(R.id.tv_horn_close, 7);
    sViewsWithIds.put(R.id.layout_pen_close, 8);
    sViewsWithIds.put(R.id.iv_pen_close, 9);
    sViewsWithIds.put(R.id.tv_pen_close, 10);
    sViewsWithIds.put(R.id.layout_invite, 11);
    sViewsWithIds.put(R.id.iv_invite, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // all flags set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a non-zero value, so hasPendingBindings answers true until the next
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public ActivityManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parameter order comes from the parent, so slots are read out of order: ivHornClose takes
    // slot 6 and recyclerView takes slot 1.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[10]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      // Any id other than 1 returns false and leaves the model untouched.
      setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
    // Only the field changes; no flag is set and requestRebind is not called.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
        return false;
    }
  }
}
