/*
 * Builds the guidance pen details binding from an inflated root: the public constructor has
 * mapBindings walk the tree into a 26-slot array using the id table in the static block, and the
 * private constructor casts each slot up to the parent, then keeps the root layout and marks
 * everything dirty. mDirtyFlags is shared under the instance lock by invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.R;

public class ActivityGuidancePenDeatailsBindingImpl extends ActivityGuidancePenDeatailsBinding  {

  /**
   * Null: no included layouts are mapped into the bindings array.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each layout id maps to the slot mapBindings fills with that view; slot 0 is reserved for the
    // root, so the highest index, 25, gives an array size of 26.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.magnifyRelativeLayout, 1);
    sViewsWithIds.put(R.id.myLinearLayout, 2);
    sViewsWithIds.put(R.id.iv_stem, 3);
    sViewsWithIds.put(R.id.handwritingView, 4);
    sViewsWithIds.put(R.id.zoomHandwritingView, 5);
    sViewsWithIds.put(R.id.drawingBoardView, 6);
    sViewsWithIds.put(R.id.tv_context, 7);
    sViewsWithIds.put(R.id.layout_left, 8);
    sViewsWithIds.put(R.id.tv_page, 9);
    sViewsWithIds.put(R.id.iv_left, 10);
    sViewsWithIds.put(R.id.iv_right, 11);
    sViewsWithIds.put(R.id.aVChatTextureViewRenderer, 12);
    sViewsWithIds.put(R.id.draw_layout, 13);
    sViewsWithIds.put(R.id.tv_draw, 14);
    sViewsWithIds.put(R.id.iv_select_color, 15);
    sViewsWithIds.put(R.id.iv_black_line, 16);
    sViewsWithIds.put(R.id.iv_blue_line, 17);
    sViewsWithIds.put(R.id.iv_yellow_line, 18);
    sViewsWithIds.put(R.id.iv_red_line, 19);
    sViewsWithIds.put(R.id.tv_revocation, 20);
    sViewsWithIds.put(R.id.layout_bottom, 21);
    sViewsWithIds.put(R.id.iv_bottom, 22);
    sViewsWithIds.put(R.id.layout_compere, 23);
    sViewsWithIds.put(R.id.iv_all_select, 24);
    sViewsWithIds.put(R.id.recyclerView, 25);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // all flags set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is evaluated because no view expression is recorded; clearing the flags ends the
      // pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initializer with a single bit; any nonzero value keeps
        // hasPendingBindings true until the next pass.
        mDirtyFlags = 0x2L;
    }
    // Schedules a pending binding pass rather than running one immediately.
    requestRebind();
  }

  public ActivityGuidancePenDeatailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings must run before the private constructor, since the parent's final fields are
    // filled from the returned array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivityGuidancePenDeatailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: R.id.iv_stem is slot 3, so
    // bindings[3] is cast to WorkImageView and lands in ivStem. Reordering either side breaks the
    // casts.
    super(bindingComponent, root, 0
      , (com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer) bindings[12]
      , (android.widget.LinearLayout) bindings[13]
      , (com.telvadex.calligraphy.view.DrawingBoardView) bindings[6]
      , (com.telvadex.calligraphy.view.HandwritingView) bindings[4]
      , (android.widget.ImageView) bindings[24]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[15]
      , (com.telvadex.calligraphy.view.WorkImageView) bindings[3]
      , (android.widget.ImageView) bindings[18]
      , (android.widget.RelativeLayout) bindings[21]
      , (android.widget.LinearLayout) bindings[23]
      , (android.widget.LinearLayout) bindings[8]
      , (com.telvadex.calligraphy.view.MagnifyRelativeLayout) bindings[1]
      , (com.telvadex.calligraphy.view.MyRelativeLayout) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[25]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ImageView) bindings[14]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[20]
      , (com.telvadex.calligraphy.view.ZoomHandwritingView) bindings[5]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout marker tag mapBindings read from the root; setRootTag then stores this
    // binding on root so later bind calls find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flags at 0x2, so hasPendingBindings returns true until the first executeBindings.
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
      // Any id other than the view model's is rejected with false rather than thrown.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvadex.calligraphy.entity.MainEntity ViewModel) {
    // Stores the reference only; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so every change notification is ignored.
    switch (localFieldId) {
      default :
        return false;
    }
  }
}
