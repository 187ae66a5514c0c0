/*
 * Connects the distance_courseware_item views and keeps tv1 showing the entity's cloud file name.
 * setViewModel stores the entity, sets dirty bit 0x1, notifies property id 1 and schedules a
 * rebind. executeBindings copies and clears the flags under a lock and, when either bit is set,
 * reads the name and writes it. iv1 and layoutSelectType reach the parent but are never changed
 * here.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

/**
 * Concrete distance_courseware_item binding. setViewModel schedules a rebind, and executeBindings writes the
 * entity's values into the views the adapter does not fill itself.
 */
public class DistanceCoursewareItemBindingImpl extends DistanceCoursewareItemBinding {

  /**
   * Null because no included layouts are mapped.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers index the mapBindings array, with slot 0 reserved for the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow the document order of the layout; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_select_type, 1);
    sViewsWithIds.put(R.id.iv_1, 2);
    sViewsWithIds.put(R.id.tv_1, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DistanceCoursewareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 is the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DistanceCoursewareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: iv1 comes from slot 2 and
    // layoutSelectType from slot 1. The leading 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that bind on the same view can return it.
    setRootTag(root);
    // This replaces the all-ones value from the field initializer with 0x2 and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit for the whole layout, separate from the view-model bit 0x1.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // A non-zero value means executeBindings has not consumed the last change yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Other ids return false; a wrong-typed value for id 1 throws at the cast.
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      setViewModel((com.telvadex.calligraphy.entity.DistanceCoursewareEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.DistanceCoursewareEntity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps any pending 0x2, so a set before the first pass leaves the flags at 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners about variable id 1.
    notifyPropertyChanged(1);
    // Uses the parent's rebind request directly.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable fields exist to watch.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock lets a change that arrives during the pass set a bit for the
      // following pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCloudFileName = null;
    com.telvadex.calligraphy.entity.DistanceCoursewareEntity viewModel = mViewModel;

    // Mask 0x3 tests both bits; with flags of 0x1 after a plain set, 0x1 & 0x3 = 0x1, so the name
    // is read.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null view model leaves the texts empty.
        if (viewModel != null) {
          viewModelCloudFileName = viewModel.getCloudFileName();
        }
    }
    // The same test guards the write, so tv1 is updated on every pass that computed a value.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tv1.setText(viewModelCloudFileName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
