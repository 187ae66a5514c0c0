/*
 * Builds the activity_setting view references from one mapBindings pass over the inflated tree and
 * tracks a dirty-flag word that says whether a binding pass is pending. The public constructor
 * produces the slot array. The private one casts each slot into the abstract base in its parameter
 * order, re-tags the root and marks everything invalid. setVariable forwards the viewModel id to
 * setViewModel, and every read or write of mDirtyFlags is made under the instance lock.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

/**
 * Concrete activity_setting binding. The layout has no expressions, so executeBindings only clears the
 * flags.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow the document order of the layout; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_back, 1);
    sViewsWithIds.put(R.id.iv_userHead, 2);
    sViewsWithIds.put(R.id.tv_user_name, 3);
    sViewsWithIds.put(R.id.iv_amend_name, 4);
    sViewsWithIds.put(R.id.layout_change_phone, 5);
    sViewsWithIds.put(R.id.tv_phone_title, 6);
    sViewsWithIds.put(R.id.tv_phone, 7);
    sViewsWithIds.put(R.id.tv_modify, 8);
    sViewsWithIds.put(R.id.layout_school, 9);
    sViewsWithIds.put(R.id.tv_school, 10);
    sViewsWithIds.put(R.id.layout_classroom, 11);
    sViewsWithIds.put(R.id.tv_classroom, 12);
    sViewsWithIds.put(R.id.layout_select_pen, 13);
    sViewsWithIds.put(R.id.tv_pen_name, 14);
    sViewsWithIds.put(R.id.tv_electrical_quantity, 15);
    sViewsWithIds.put(R.id.layout_protocol, 16);
    sViewsWithIds.put(R.id.layout_feedback, 17);
    sViewsWithIds.put(R.id.tv_version_name, 18);
    sViewsWithIds.put(R.id.tv_upload, 19);
    sViewsWithIds.put(R.id.quit_login, 20);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: slot 0 for the root and 1 to 20 from the table, so the count stays one above the
    // highest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base parameters, which are alphabetical by field name, not slot numbers:
    // ivAmendName gets slot 4, ivUserHead 2, layoutBack 1, and so on to tvVersionName with slot
    // 18; moving an entry here changes which view a field refers to.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[18]
        );
    // Slot 0 is the layout root; it is kept here because the base class has no field for it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field initializer ran after super returned and set all bits; this replaces them with
        // 2, so hasPendingBindings still reports true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The lock makes a flag written on one thread visible to a caller on another.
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
      // Only id 1 is accepted; any other id returns false, so the caller knows nothing was stored.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
