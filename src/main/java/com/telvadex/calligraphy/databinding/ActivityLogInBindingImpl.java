/*
 * Builds the login binding from an inflated root: mapBindings walks the tree into an 11-slot array
 * using the id table below, and the private constructor casts ten slots into the parent's fields
 * and keeps slot 0, the root LinearLayout, here. mDirtyFlags, guarded by the instance lock, starts
 * set and is cleared by executeBindings; the view model is only stored.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.R;

public class ActivityLogInBindingImpl extends ActivityLogInBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Ids map to slots 1 through 10; slot 0 is the root, giving the array size of 11 below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.logInlayoutView_user, 1);
    sViewsWithIds.put(R.id.logInlayoutView_psw, 2);
    sViewsWithIds.put(R.id.layout_logIn, 3);
    sViewsWithIds.put(R.id.tv_register, 4);
    sViewsWithIds.put(R.id.tv_change_psw, 5);
    sViewsWithIds.put(R.id.tv_binding_email, 6);
    sViewsWithIds.put(R.id.wx_login, 7);
    sViewsWithIds.put(R.id.checkbox, 8);
    sViewsWithIds.put(R.id.tv_service, 9);
    sViewsWithIds.put(R.id.tv_policy, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // all flags set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view expression exists, so clearing the flags finishes the pass.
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

  public ActivityLogInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityLogInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order rather than slot order: checkbox is slot 8, so
    // bindings[8] comes first and becomes the checkbox field.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[8]
      , (android.widget.TextView) bindings[3]
      , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[2]
      , (com.telvadex.calligraphy.view.LogInLayoutView) bindings[1]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on root so a later bind on the same view can find it.
    setRootTag(root);
    // Leaves the flags at 0x2, so hasPendingBindings is true until the first pass.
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
    // Only the field changes; no rebind is requested.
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
