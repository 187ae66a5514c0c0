/*
 * Concrete binding for activity_pen_deatails. The constructor fills a 14-slot array through
 * mapBindings and passes slots 1 to 13 to the superclass in field order. It keeps slot 0 as the
 * private root reference, clears the root's tag, registers itself on the root and invalidates.
 * With no expressions in the layout, the only state is mDirtyFlags under this object's lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.R;

public class ActivityPenDeatailsBindingImpl extends ActivityPenDeatailsBinding  {

  /**
   * No included layouts, so no include table is needed.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Thirteen ids plus the root in slot 0 give the array size of 14 used in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.magnifyRelativeLayout, 1);
    sViewsWithIds.put(R.id.myLinearLayout, 2);
    sViewsWithIds.put(R.id.iv_stem, 3);
    sViewsWithIds.put(R.id.handwritingView, 4);
    sViewsWithIds.put(R.id.zoomHandwritingView, 5);
    sViewsWithIds.put(R.id.iv_scroll_bar, 6);
    sViewsWithIds.put(R.id.tv_context, 7);
    sViewsWithIds.put(R.id.layout_left, 8);
    sViewsWithIds.put(R.id.iv_history_check, 9);
    sViewsWithIds.put(R.id.tv_page, 10);
    sViewsWithIds.put(R.id.iv_left, 11);
    sViewsWithIds.put(R.id.iv_play, 12);
    sViewsWithIds.put(R.id.iv_right, 13);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public ActivityPenDeatailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityPenDeatailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the superclass parameter order: for example, slot 4, handwritingView,
    // goes first and slot 1, the MagnifyRelativeLayout, goes ninth.
    super(bindingComponent, root, 0
      , (com.telvadex.calligraphy.view.HandwritingView) bindings[4]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[6]
      , (com.telvadex.calligraphy.view.WorkImageView) bindings[3]
      , (android.widget.LinearLayout) bindings[8]
      , (com.telvadex.calligraphy.view.MagnifyRelativeLayout) bindings[1]
      , (com.telvadex.calligraphy.view.MyRelativeLayout) bindings[2]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[10]
      , (com.telvadex.calligraphy.view.ZoomHandwritingView) bindings[5]
      );
    // The root has no public field in the superclass, so it is kept privately before its tag is
    // cleared.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so a rebind is requested only after all fields are set.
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
      setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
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
