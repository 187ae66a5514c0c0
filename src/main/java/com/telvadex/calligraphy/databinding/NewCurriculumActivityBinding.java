/*
 * Holds typed references to every view the new_curriculum_activity layout exposes, plus a
 * MainEntity view-model slot, on top of ViewDataBinding. The static inflate overloads build the
 * view tree from R.layout.new_curriculum_activity through ViewDataBinding.inflateInternal, while
 * the bind overloads wrap a tree that already exists. Both paths end in a concrete subclass whose
 * constructor fills each final view field exactly once. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() down to the component-taking overload. setViewModel is
 * left abstract, so the subclass decides what storing a view model triggers.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.ChirographyView;
import com.telvadex.calligraphy.view.DrawingBoardView;
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;

/**
 * Every view field is final and assigned only in the constructor, so one binding instance keeps
 * the same view objects for its whole life; a fresh tree needs a fresh binding.
 */
public abstract class NewCurriculumActivityBinding extends ViewDataBinding {
  @NonNull
  public final AVChatTextureViewRenderer aVChatTextureViewRenderer;

  @NonNull
  public final ChirographyView chirographyView;

  @NonNull
  public final TextView connectPen;

  @NonNull
  public final DrawingBoardView drawingBoardView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlackLine;

  @NonNull
  public final ImageView ivBlueLine;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLeftDrawer;

  @NonNull
  public final ImageView ivMic;

  /**
   * Despite its prefix this field is a RecyclerView, not an ImageView, so image calls on it will
   * not compile.
   */
  @NonNull
  public final RecyclerView ivRecycler;

  @NonNull
  public final ImageView ivRedLine;

  @NonNull
  public final ImageView ivSelectColor;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivTopMic;

  @NonNull
  public final ImageView ivYellowLine;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCompere;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutLoc;

  @NonNull
  public final LinearLayout layoutLocalVideo;

  @NonNull
  public final LinearLayout layoutManage;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutMute;

  /**
   * Typed TextView, not a layout container, so it has no child views to add to.
   */
  @NonNull
  public final TextView layoutRecord;

  @NonNull
  public final RelativeLayout layoutRoom;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final LinearLayout layoutShareFile;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final LinearLayout layoutWeb;

  /**
   * Typed TextView, not a layout container, like layoutRecord.
   */
  @NonNull
  public final TextView layoutWxshare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HeadFooterRecyclerView recyclerViewLeft;

  @NonNull
  public final HeadFooterRecyclerView recyclerViewStudiesTheDocument;

  @NonNull
  public final ScrollView scrollViewSetting;

  @NonNull
  public final VideoView shareVideoView;

  @NonNull
  public final TextView tvCloseShare;

  @NonNull
  public final TextView tvCompereName;

  /**
   * ImageView, not TextView, so setText is not available here; tvDraw and tvUp are typed the same
   * way.
   */
  @NonNull
  public final ImageView tvDown;

  @NonNull
  public final ImageView tvDraw;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvProjectionScreen;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvUp;

  /**
   * Only a plain View, so anything beyond View's own methods needs a cast by the caller.
   */
  @NonNull
  public final View viewLocation;

  @NonNull
  public final WebView webView;

  /**
   * Protected and marked Bindable so the subclass can write it directly; getViewModel reads this
   * field with no extra logic.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * Subclasses must pass the views in exactly this parameter order. Many neighbouring parameters
   * share a type (for example the run of ImageViews), so two swapped arguments still compile but
   * wire the wrong view to the field. _localFieldCount goes straight to ViewDataBinding.
   */
  protected NewCurriculumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AVChatTextureViewRenderer aVChatTextureViewRenderer, ChirographyView chirographyView,
      TextView connectPen, DrawingBoardView drawingBoardView2, ImageView ivBack,
      ImageView ivBlackLine, ImageView ivBlueLine, ImageView ivBottom, ImageView ivHead,
      ImageView ivLeftDrawer, ImageView ivMic, RecyclerView ivRecycler, ImageView ivRedLine,
      ImageView ivSelectColor, ImageView ivStop, ImageView ivTopMic, ImageView ivYellowLine,
      RelativeLayout layoutBottom, LinearLayout layoutCompere, RelativeLayout layoutHead,
      LinearLayout layoutHistory, LinearLayout layoutLeft, LinearLayout layoutLoc,
      LinearLayout layoutLocalVideo, LinearLayout layoutManage, LinearLayout layoutMore,
      LinearLayout layoutMute, TextView layoutRecord, RelativeLayout layoutRoom,
      LinearLayout layoutSetting, RelativeLayout layoutShare, LinearLayout layoutShareFile,
      RelativeLayout layoutSwitch, RelativeLayout layoutTop, RelativeLayout layoutVideo,
      LinearLayout layoutWeb, TextView layoutWxshare, RecyclerView recyclerView,
      HeadFooterRecyclerView recyclerViewLeft, HeadFooterRecyclerView recyclerViewStudiesTheDocument,
      ScrollView scrollViewSetting, VideoView shareVideoView, TextView tvCloseShare,
      TextView tvCompereName, ImageView tvDown, ImageView tvDraw, TextView tvInvitation,
      TextView tvManage, TextView tvPage, TextView tvPhotos, TextView tvProjectionScreen,
      TextView tvTime, TextView tvTitle, ImageView tvUp, View viewLocation, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aVChatTextureViewRenderer = aVChatTextureViewRenderer;
    this.chirographyView = chirographyView;
    this.connectPen = connectPen;
    this.drawingBoardView2 = drawingBoardView2;
    this.ivBack = ivBack;
    this.ivBlackLine = ivBlackLine;
    this.ivBlueLine = ivBlueLine;
    this.ivBottom = ivBottom;
    this.ivHead = ivHead;
    this.ivLeftDrawer = ivLeftDrawer;
    this.ivMic = ivMic;
    this.ivRecycler = ivRecycler;
    this.ivRedLine = ivRedLine;
    this.ivSelectColor = ivSelectColor;
    this.ivStop = ivStop;
    this.ivTopMic = ivTopMic;
    this.ivYellowLine = ivYellowLine;
    this.layoutBottom = layoutBottom;
    this.layoutCompere = layoutCompere;
    this.layoutHead = layoutHead;
    this.layoutHistory = layoutHistory;
    this.layoutLeft = layoutLeft;
    this.layoutLoc = layoutLoc;
    this.layoutLocalVideo = layoutLocalVideo;
    this.layoutManage = layoutManage;
    this.layoutMore = layoutMore;
    this.layoutMute = layoutMute;
    this.layoutRecord = layoutRecord;
    this.layoutRoom = layoutRoom;
    this.layoutSetting = layoutSetting;
    this.layoutShare = layoutShare;
    this.layoutShareFile = layoutShareFile;
    this.layoutSwitch = layoutSwitch;
    this.layoutTop = layoutTop;
    this.layoutVideo = layoutVideo;
    this.layoutWeb = layoutWeb;
    this.layoutWxshare = layoutWxshare;
    this.recyclerView = recyclerView;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewStudiesTheDocument = recyclerViewStudiesTheDocument;
    this.scrollViewSetting = scrollViewSetting;
    this.shareVideoView = shareVideoView;
    this.tvCloseShare = tvCloseShare;
    this.tvCompereName = tvCompereName;
    this.tvDown = tvDown;
    this.tvDraw = tvDraw;
    this.tvInvitation = tvInvitation;
    this.tvManage = tvManage;
    this.tvPage = tvPage;
    this.tvPhotos = tvPhotos;
    this.tvProjectionScreen = tvProjectionScreen;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.viewLocation = viewLocation;
    this.webView = webView;
  }

  /**
   * The subclass chooses whether storing a view model also marks the binding dirty or schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  /**
   * Returns null until setViewModel has stored a value, and again after null is stored.
   */
  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  /**
   * Creates the tree with no parent and does not attach it, because it routes through the
   * component overload that passes a null root and false.
   */
  @NonNull
  public static NewCurriculumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the new tree
   * is also added to it.
   */
  @NonNull
  public static NewCurriculumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below, which fixes the layout resource so
   * callers cannot pick a different one.
   */
  @NonNull
  @Deprecated
  public static NewCurriculumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewCurriculumActivityBinding>inflateInternal(inflater, R.layout.new_curriculum_activity, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with a null root and attachToRoot false, so the returned root view
   * has no parent.
   */
  @NonNull
  @Deprecated
  public static NewCurriculumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewCurriculumActivityBinding>inflateInternal(inflater, R.layout.new_curriculum_activity, null, false, component);
  }

  /**
   * view must be the root of an inflated new_curriculum_activity tree, since the component
   * overload resolves it against that layout resource.
   */
  public static NewCurriculumActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when ViewDataBinding.bind returns a binding for this same layout.
   */
  @Deprecated
  public static NewCurriculumActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewCurriculumActivityBinding)bind(component, view, R.layout.new_curriculum_activity);
  }
}
