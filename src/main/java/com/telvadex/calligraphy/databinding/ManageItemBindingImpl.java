/*
 * Implements the manage_item binding. It maps the inflated row into five slots, passes four typed
 * views to the parent, and keeps a dirty-flag word that setViewModel and invalidateAll raise
 * before scheduling a rebind. No view reads the bean in this class, so executeBindings only resets
 * the flags.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

/**
 * Concrete manage_item binding. setViewModel schedules a rebind, and executeBindings writes the
 * The adapter fills every view itself, so executeBindings only clears the flags.
 */
public class ManageItemBindingImpl extends ManageItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow the document order of the layout; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    // tv_name takes slot 2, but the constructor below passes bindings[2] as its last argument,
    // tvName, so slot order and argument order differ.
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
    sViewsWithIds.put(R.id.iv_mic, 3);
    sViewsWithIds.put(R.id.iv_shift_out, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ManageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 and the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ManageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag once mapping has used it; setRootTag then records this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((com.telvadex.calligraphy.entity.ClassroomUserInfoEntity.UserListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Raises 0x1 and schedules a rebind. Because executeBindings writes no view, the visible effects
   * are the property notification and a pending state until the rebind runs.
   */
  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.ClassroomUserInfoEntity.UserListBean ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Both flags are dropped here, so hasPendingBindings returns false after this runs.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
