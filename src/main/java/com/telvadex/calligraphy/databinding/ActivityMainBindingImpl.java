/*
 * Links the main screen's inflated view tree to the typed fields of its parent binding. The static
 * table gives each view id an array slot, mapBindings fills an array of that size from the root,
 * and the private constructor casts each slot and passes it up. One long of dirty flags tracks
 * pending work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is kept for the root LinearLayout, so the ids fill slots 1 to 13 and the constructor
    // asks mapBindings for 14 entries.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_connect, 3);
    sViewsWithIds.put(R.id.iv_setting, 4);
    sViewsWithIds.put(R.id.iv_add_classroom, 5);
    sViewsWithIds.put(R.id.iv_create_classroom, 6);
    sViewsWithIds.put(R.id.iv_reserve_classroom, 7);
    sViewsWithIds.put(R.id.iv_chirography_classroom, 8);
    sViewsWithIds.put(R.id.tv_search, 9);
    sViewsWithIds.put(R.id.layout_no_history, 10);
    sViewsWithIds.put(R.id.iv_cloud, 11);
    sViewsWithIds.put(R.id.tv_reserve, 12);
    sViewsWithIds.put(R.id.recyclerView, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // all flags set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expression reads the view model, so a pass only clears the flags, which turns
      // hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: the first is slot
    // 5 (iv_add_classroom), and the HeadFooterRecyclerView is slot 13. The 0 tells the base class
    // that no observable fields are tracked.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.RelativeLayout) bindings[10]
      , (com.telvadex.calligraphy.view.HeadFooterRecyclerView) bindings[13]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[12]
      , (android.widget.LinearLayout) bindings[9]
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
      // A non-null object that is not a MainEntity throws ClassCastException here, while null
      // passes the cast.
      setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
    // Stores the reference only; it sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
        // With a local field count of 0 nothing is observed, so every change notice is reported as
        // not handled.
        return false;
    }
  }
}
