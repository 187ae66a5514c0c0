/*
 * Wires the photo_item views and keeps the checkbox's checked state in step with
 * PhotoEntity.isCheck(). setViewModel stores the entity, sets dirty bit 0x1, announces property 1
 * and requests a rebind. executeBindings takes and clears the flags under a lock, reads isCheck()
 * (false when there is no view model) and writes it to the checkbox through
 * CompoundButtonBindingAdapter.setChecked. invalidateAll sets bit 0x2, which the same 0x3 mask
 * accepts, so a full refresh also rewrites the checkbox.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

public class PhotoItemBindingImpl extends PhotoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only iv_1 is found by id, in slot 2. The root (slot 0) and the checkbox (slot 1) are found
    // through their binding tags, which is why both tags are cleared after mapping.
    sViewsWithIds.put(R.id.iv_1, 2);
  }
  /**
   * The root PhotoView is kept here and not exposed as a public field.
   */
  @NonNull
  private final com.telvadex.calligraphy.view.PhotoView mboundView0;

  public PhotoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots cover indices 0 to 2: the root, the checkbox and iv_1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.checkbox.setTag(null);
    this.mboundView0 = (com.telvadex.calligraphy.view.PhotoView) bindings[0];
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
      setViewModel((com.telvadex.calligraphy.entity.PhotoEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.PhotoEntity ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the viewModel id that setVariable accepts, so listeners on that
    // property hear about the change before the rebind is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step. A setViewModel that runs during this
    // method sets bits anew and asks for another rebind, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidDatabindingUtilGetViewModelIsCheck = false;
    com.telvadex.calligraphy.entity.PhotoEntity viewModel = mViewModel;

    // Mask 0x3 accepts both a new view model (0x1) and a full invalidation (0x2). Example: after
    // setViewModel, 0x1 & 0x3 = 0x1, so the branch runs; with a null entity isCheck() is skipped,
    // the value stays false and the checkbox is unchecked.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
          // read viewModel.isCheck()
          androidDatabindingUtilGetViewModelIsCheck = viewModel.isCheck();
        }
    }
    // Tested again on the same mask, so the checkbox is written only in the runs that read the
    // value above.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, androidDatabindingUtilGetViewModelIsCheck);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
