/*
 * Concrete view binding for a layout with 26 id-bearing views under one root. The constructor has
 * mapBindings fill a 27-slot array from the view tree and hands each slot, cast to its view type,
 * to the superclass constructor. It then clears the root's tag, registers itself on the root and
 * invalidates. The layout evaluates no expressions, so the only state is mDirtyFlags, read and
 * written under this object's lock: any nonzero value means a pass is pending, and executeBindings
 * zeroes it. The viewModel variable is stored but no binding step reads it.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.R;

public class ActivityNewAddCurriculumBindingImpl extends ActivityNewAddCurriculumBinding  {

  /**
   * Null because the layout has no included layouts, so mapBindings resolves only plain views.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which is
    // why the array size passed to mapBindings is 27: one more than the 26 entries below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.chirographyView, 1);
    sViewsWithIds.put(R.id.tv_time, 2);
    sViewsWithIds.put(R.id.tv_page, 3);
    sViewsWithIds.put(R.id.connect_pen, 4);
    sViewsWithIds.put(R.id.layout_bottom, 5);
    sViewsWithIds.put(R.id.layout_switch, 6);
    sViewsWithIds.put(R.id.iv_bottom, 7);
    sViewsWithIds.put(R.id.layout_compere, 8);
    sViewsWithIds.put(R.id.layout_head, 9);
    sViewsWithIds.put(R.id.iv_back, 10);
    sViewsWithIds.put(R.id.iv_head, 11);
    sViewsWithIds.put(R.id.iv_mic, 12);
    sViewsWithIds.put(R.id.tv_compere_name, 13);
    sViewsWithIds.put(R.id.recyclerView, 14);
    sViewsWithIds.put(R.id.video_layout, 15);
    sViewsWithIds.put(R.id.aVChatTextureViewRenderer, 16);
    sViewsWithIds.put(R.id.tv_hint_shear, 17);
    sViewsWithIds.put(R.id.layout_top, 18);
    sViewsWithIds.put(R.id.layout_manage, 19);
    sViewsWithIds.put(R.id.tv_manage, 20);
    sViewsWithIds.put(R.id.layout_mute, 21);
    sViewsWithIds.put(R.id.iv_top_mic, 22);
    sViewsWithIds.put(R.id.layout_touping, 23);
    sViewsWithIds.put(R.id.layout_history, 24);
    sViewsWithIds.put(R.id.tv_title, 25);
    sViewsWithIds.put(R.id.iv_stop, 26);
  }
  // views
  // all flags set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * With no expressions to evaluate, a pass only clears the flags, which makes hasPendingBindings
   * return false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Sets a nonzero value under the lock before requestRebind, so hasPendingBindings reports true
   * until the scheduled pass runs executeBindings.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  public ActivityNewAddCurriculumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns its views indexed by the slots in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityNewAddCurriculumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 16, the video
    // renderer, comes first and slot 1, the ChirographyView, second. The 0 tells the superclass
    // that no observable local fields are tracked.
    super(bindingComponent, root, 0
      , (com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer) bindings[16]
      , (com.telvadex.calligraphy.view.ChirographyView) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.LinearLayout) bindings[24]
      , (android.widget.LinearLayout) bindings[19]
      , (android.widget.LinearLayout) bindings[21]
      , (android.widget.RelativeLayout) bindings[0]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[18]
      , (android.widget.LinearLayout) bindings[23]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[25]
      , (android.widget.RelativeLayout) bindings[15]
      );
    // The root arrives through slot 0 as layoutRoom. Its tag is cleared, and setRootTag then
    // attaches this binding to the root view.
    this.layoutRoom.setTag(null);
    setRootTag(root);
    // Runs last, so the flags change only after every view field is assigned.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, including the all-ones starting value before the first pass.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true only for id 1; any other id changes nothing and returns false. A non-null value
   * that is not a MainEntity fails the cast with ClassCastException, while null is stored as is.
   */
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
