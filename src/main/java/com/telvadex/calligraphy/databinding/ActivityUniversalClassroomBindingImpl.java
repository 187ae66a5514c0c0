/*
 * Resolves sixty-one views of the activity_universal_classroom layout, plus its root, from one
 * mapBindings pass and hands them to the abstract base as typed references, several of them custom
 * view classes from this app's view package. The root RelativeLayout is passed to the base like
 * any other view rather than kept in a field here. setVariable forwards the viewModel id to
 * setViewModel, which stores the entity without scheduling work. A dirty-flag word guarded by the
 * instance lock records whether a binding pass is pending until executeBindings clears it.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

/**
 * Concrete activity_universal_classroom binding. The layout has no expressions, so executeBindings only clears the
 * flags.
 */
public class ActivityUniversalClassroomBindingImpl extends ActivityUniversalClassroomBinding {

  /**
   * Null because the layout has no included sub-layouts, so mapBindings resolves every slot within
   * this one tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot numbers run 1 to 61
   * with none repeated.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots follow the document order of the layout; slot 0 is the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.magnifyRelativeLayout, 1);
    sViewsWithIds.put(R.id.myLinearLayout, 2);
    sViewsWithIds.put(R.id.iv_stem, 3);
    sViewsWithIds.put(R.id.handwritingView, 4);
    sViewsWithIds.put(R.id.zoomHandwritingView, 5);
    sViewsWithIds.put(R.id.drawingBoardView, 6);
    sViewsWithIds.put(R.id.iv_scroll_bar, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
    sViewsWithIds.put(R.id.connect_pen, 9);
    sViewsWithIds.put(R.id.layout_bottom, 10);
    sViewsWithIds.put(R.id.layout_switch, 11);
    sViewsWithIds.put(R.id.iv_bottom, 12);
    sViewsWithIds.put(R.id.layout_compere, 13);
    sViewsWithIds.put(R.id.layout_head, 14);
    sViewsWithIds.put(R.id.iv_back, 15);
    sViewsWithIds.put(R.id.iv_head, 16);
    sViewsWithIds.put(R.id.iv_mic, 17);
    sViewsWithIds.put(R.id.tv_compere_name, 18);
    sViewsWithIds.put(R.id.recyclerView, 19);
    sViewsWithIds.put(R.id.aVChatTextureViewRenderer, 20);
    sViewsWithIds.put(R.id.layout_share, 21);
    sViewsWithIds.put(R.id.iv_view_pager, 22);
    sViewsWithIds.put(R.id.layout_video, 23);
    sViewsWithIds.put(R.id.share_videoView, 24);
    sViewsWithIds.put(R.id.iv_video_stop, 25);
    sViewsWithIds.put(R.id.recyclerView_left, 26);
    sViewsWithIds.put(R.id.iv_left_drawer, 27);
    sViewsWithIds.put(R.id.layout_select_share, 28);
    sViewsWithIds.put(R.id.layout_web, 29);
    sViewsWithIds.put(R.id.layout_loc, 30);
    sViewsWithIds.put(R.id.layout_local_video, 31);
    sViewsWithIds.put(R.id.tv_close_share, 32);
    sViewsWithIds.put(R.id.tv_draw, 33);
    sViewsWithIds.put(R.id.iv_select_color, 34);
    sViewsWithIds.put(R.id.iv_black_line, 35);
    sViewsWithIds.put(R.id.iv_blue_line, 36);
    sViewsWithIds.put(R.id.iv_yellow_line, 37);
    sViewsWithIds.put(R.id.iv_red_line, 38);
    sViewsWithIds.put(R.id.recyclerView_studies_the_document, 39);
    sViewsWithIds.put(R.id.tv_up, 40);
    sViewsWithIds.put(R.id.tv_down, 41);
    sViewsWithIds.put(R.id.scrollView_setting, 42);
    sViewsWithIds.put(R.id.layout_setting, 43);
    sViewsWithIds.put(R.id.layout_record, 44);
    sViewsWithIds.put(R.id.tv_photos, 45);
    sViewsWithIds.put(R.id.tv_invitation, 46);
    sViewsWithIds.put(R.id.layout_wxshare, 47);
    sViewsWithIds.put(R.id.tv_projection_screen, 48);
    sViewsWithIds.put(R.id.view_location, 49);
    sViewsWithIds.put(R.id.layout_top, 50);
    sViewsWithIds.put(R.id.layout_left, 51);
    sViewsWithIds.put(R.id.tv_title, 52);
    sViewsWithIds.put(R.id.layout_manage, 53);
    sViewsWithIds.put(R.id.tv_manage, 54);
    sViewsWithIds.put(R.id.layout_mute, 55);
    sViewsWithIds.put(R.id.iv_top_mic, 56);
    sViewsWithIds.put(R.id.layout_history, 57);
    sViewsWithIds.put(R.id.tv_courseware, 58);
    sViewsWithIds.put(R.id.layout_share_file, 59);
    sViewsWithIds.put(R.id.layout_more, 60);
    sViewsWithIds.put(R.id.iv_stop, 61);
  }

  public ActivityUniversalClassroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 62 is the array length: slot 0 for the root and slots 1 to 61 from the table; it must stay
    // one above the highest slot number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
  }
  private ActivityUniversalClassroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast fixes the view class expected at a slot, and the arguments follow the base
    // constructor's parameter order rather than slot order, so the root in slot 0 sits in the
    // middle of the list and slot 1 appears near the end. If the layout's view at a slot has a
    // different class than its cast, construction fails with a ClassCastException. Slot 49 is cast
    // only to View, so that view may be of any class.
    super(bindingComponent, root, 0
        , (com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer) bindings[20]
        , (android.widget.TextView) bindings[9]
        , (com.telvadex.calligraphy.view.DrawingBoardView) bindings[6]
        , (com.telvadex.calligraphy.view.HandwritingView) bindings[4]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[34]
        , (com.telvadex.calligraphy.view.WorkImageView) bindings[3]
        , (android.widget.ImageView) bindings[61]
        , (android.widget.ImageView) bindings[56]
        , (android.widget.ImageView) bindings[25]
        , (com.telvadex.calligraphy.view.NoScrollViewPager) bindings[22]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[57]
        , (android.widget.LinearLayout) bindings[51]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.LinearLayout) bindings[53]
        , (android.widget.LinearLayout) bindings[60]
        , (android.widget.LinearLayout) bindings[55]
        , (android.widget.TextView) bindings[44]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[43]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[59]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[50]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[47]
        , (com.telvadex.calligraphy.view.MagnifyRelativeLayout) bindings[1]
        , (com.telvadex.calligraphy.view.MyRelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (com.telvadex.calligraphy.view.HeadFooterRecyclerView) bindings[26]
        , (com.telvadex.calligraphy.view.HeadFooterRecyclerView) bindings[39]
        , (android.widget.ScrollView) bindings[42]
        , (android.widget.VideoView) bindings[24]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[58]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[52]
        , (android.widget.ImageView) bindings[40]
        , (android.view.View) bindings[49]
        , (com.telvadex.calligraphy.view.ZoomHandwritingView) bindings[5]
        );
    // Clears the tag on the layoutRoom view held by the base, then setRootTag stores this binding
    // on root.
    this.layoutRoom.setTag(null);
    setRootTag(root);
    // The mDirtyFlags initializer has already run, right after super returned, and set all bits
    // (-1 as a long); invalidateAll now replaces that with 2 before construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 keeps the word nonzero, which is all hasPendingBindings checks; requestRebind is
        // called outside the lock, so the lock is not held while the rebind is requested.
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
    // Starts true and turns false only for an unknown id, so the return value tells the caller
    // whether the variable was taken.
    boolean variableSet = true;
    // 1 is the id of the viewModel variable
    if (1 == variableId) {
      // The cast throws ClassCastException if id 1 arrives with an object of another class; a null
      // passes through and clears the stored entity.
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
    // mViewModel is declared in the base class; no flag bit is set and no rebind is requested
    // here.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, since 0 was passed as the field count, so there is never
    // a change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Zeroing under the same lock used by invalidateAll means a concurrent invalidation is
      // either wiped by this pass or lands after it and stays pending.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
