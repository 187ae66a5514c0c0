/*
 * Wires the new_curriculum_activity views into the parent binding. It maps each view to a slot in
 * a 56-element array and casts each slot to its field's type in constructor order. No binding
 * expression reads the view model here: setViewModel only stores it, onFieldChange ignores
 * changes, and executeBindings only clears the dirty flags. The constructor calls invalidateAll,
 * so one rebind is pending from the start, and running it writes nothing to the views.
 */
package com.telvadex.calligraphy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;

public class NewCurriculumActivityBindingImpl extends NewCurriculumActivityBinding {

  /**
   * The layout pulls in no included layouts, so mapBindings gets no include table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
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
    sViewsWithIds.put(R.id.aVChatTextureViewRenderer, 15);
    sViewsWithIds.put(R.id.layout_share, 16);
    sViewsWithIds.put(R.id.webView, 17);
    sViewsWithIds.put(R.id.recyclerView_left, 18);
    sViewsWithIds.put(R.id.iv_left_drawer, 19);
    sViewsWithIds.put(R.id.iv_recycler, 20);
    sViewsWithIds.put(R.id.drawingBoardView2, 21);
    sViewsWithIds.put(R.id.tv_close_share, 22);
    sViewsWithIds.put(R.id.layout_web, 23);
    sViewsWithIds.put(R.id.layout_loc, 24);
    sViewsWithIds.put(R.id.layout_local_video, 25);
    sViewsWithIds.put(R.id.tv_draw, 26);
    sViewsWithIds.put(R.id.iv_select_color, 27);
    sViewsWithIds.put(R.id.iv_black_line, 28);
    sViewsWithIds.put(R.id.iv_blue_line, 29);
    sViewsWithIds.put(R.id.iv_yellow_line, 30);
    sViewsWithIds.put(R.id.iv_red_line, 31);
    sViewsWithIds.put(R.id.recyclerView_studies_the_document, 32);
    sViewsWithIds.put(R.id.tv_up, 33);
    sViewsWithIds.put(R.id.tv_down, 34);
    sViewsWithIds.put(R.id.scrollView_setting, 35);
    sViewsWithIds.put(R.id.layout_setting, 36);
    sViewsWithIds.put(R.id.layout_record, 37);
    sViewsWithIds.put(R.id.tv_photos, 38);
    sViewsWithIds.put(R.id.tv_invitation, 39);
    sViewsWithIds.put(R.id.layout_wxshare, 40);
    sViewsWithIds.put(R.id.tv_projection_screen, 41);
    sViewsWithIds.put(R.id.view_location, 42);
    sViewsWithIds.put(R.id.layout_top, 43);
    sViewsWithIds.put(R.id.layout_left, 44);
    sViewsWithIds.put(R.id.layout_manage, 45);
    sViewsWithIds.put(R.id.tv_manage, 46);
    sViewsWithIds.put(R.id.layout_mute, 47);
    sViewsWithIds.put(R.id.iv_top_mic, 48);
    sViewsWithIds.put(R.id.layout_history, 49);
    sViewsWithIds.put(R.id.layout_share_file, 50);
    sViewsWithIds.put(R.id.layout_more, 51);
    sViewsWithIds.put(R.id.tv_title, 52);
    sViewsWithIds.put(R.id.iv_stop, 53);
    sViewsWithIds.put(R.id.layout_video, 54);
    sViewsWithIds.put(R.id.share_videoView, 55);
  }

  /**
   * The array size 56 is one past the highest slot index (55, share_videoView), so every mapped
   * index fits; adding an id needs the next index and a larger size.
   */
  public NewCurriculumActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
  }
  /**
   * The casts follow the parent constructor's parameter order, not slot order. Each cast type must
   * match the view class in the layout, or construction fails with ClassCastException.
   */
  private NewCurriculumActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer) bindings[15]
        , (com.telvadex.calligraphy.view.ChirographyView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.telvadex.calligraphy.view.DrawingBoardView) bindings[21]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[53]
        , (android.widget.ImageView) bindings[48]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[49]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.LinearLayout) bindings[51]
        , (android.widget.LinearLayout) bindings[47]
        , (android.widget.TextView) bindings[37]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[50]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[43]
        , (android.widget.RelativeLayout) bindings[54]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[40]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.telvadex.calligraphy.view.HeadFooterRecyclerView) bindings[18]
        , (com.telvadex.calligraphy.view.HeadFooterRecyclerView) bindings[32]
        , (android.widget.ScrollView) bindings[35]
        , (android.widget.VideoView) bindings[55]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[26]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[52]
        , (android.widget.ImageView) bindings[33]
        , (android.view.View) bindings[42]
        , (android.webkit.WebView) bindings[17]
        );
    // layoutRoom is bindings[0], the root; its lookup tag is cleared once mapping is done.
    // setRootTag then stores this binding on the root so the bind paths can find it from that
    // view.
    this.layoutRoom.setTag(null);
    setRootTag(root);
    // Leaves the dirty flags non-zero, so hasPendingBindings reports true until the first
    // executeBindings run.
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
      setViewModel((com.telvadex.calligraphy.entity.MainEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference. No flag is set, no property change is announced, and no rebind is
   * requested, and no expression reads the field, so no view changes.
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
