/*
 * Declares the typed view handles for the guidance pen details layout and the static entry points
 * that create them. Each inflate and bind overload passes the layout id to ViewDataBinding, which
 * builds the generated implementation, and that implementation hands every found view to the
 * protected constructor. The constructor only stores those references in public final fields, so
 * callers reach the layout's views without findViewById. The view model lives in mViewModel,
 * written through the abstract setViewModel and read back through getViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.DrawingBoardView;
import com.telvadex.calligraphy.view.HandwritingView;
import com.telvadex.calligraphy.view.MagnifyRelativeLayout;
import com.telvadex.calligraphy.view.MyRelativeLayout;
import com.telvadex.calligraphy.view.WorkImageView;
import com.telvadex.calligraphy.view.ZoomHandwritingView;

/**
 * Abstract so the generated implementation can supply setViewModel and the binding-pass methods of
 * ViewDataBinding.
 */
public abstract class ActivityGuidancePenDeatailsBinding extends ViewDataBinding {
  /**
   * Each view handle is final and assigned once in the constructor from the views found in the
   * inflated layout.
   */
  @NonNull
  public final AVChatTextureViewRenderer aVChatTextureViewRenderer;

  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final DrawingBoardView drawingBoardView;

  @NonNull
  public final HandwritingView handwritingView;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivBlackLine;

  @NonNull
  public final ImageView ivBlueLine;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRedLine;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSelectColor;

  @NonNull
  public final WorkImageView ivStem;

  @NonNull
  public final ImageView ivYellowLine;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCompere;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final MagnifyRelativeLayout magnifyRelativeLayout;

  @NonNull
  public final MyRelativeLayout myLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContext;

  /**
   * Declared as ImageView, matching the cast the implementation applies to its slot.
   */
  @NonNull
  public final ImageView tvDraw;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvRevocation;

  @NonNull
  public final ZoomHandwritingView zoomHandwritingView;

  @Bindable
  protected MainEntity mViewModel;

  protected ActivityGuidancePenDeatailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AVChatTextureViewRenderer aVChatTextureViewRenderer,
      LinearLayout drawLayout, DrawingBoardView drawingBoardView, HandwritingView handwritingView,
      ImageView ivAllSelect, ImageView ivBlackLine, ImageView ivBlueLine, ImageView ivBottom,
      ImageView ivLeft, ImageView ivRedLine, ImageView ivRight, ImageView ivSelectColor,
      WorkImageView ivStem, ImageView ivYellowLine, RelativeLayout layoutBottom,
      LinearLayout layoutCompere, LinearLayout layoutLeft,
      MagnifyRelativeLayout magnifyRelativeLayout, MyRelativeLayout myLinearLayout,
      RecyclerView recyclerView, TextView tvContext, ImageView tvDraw, TextView tvPage,
      TextView tvRevocation, ZoomHandwritingView zoomHandwritingView) {
    // _localFieldCount tells the base class how many observable fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.aVChatTextureViewRenderer = aVChatTextureViewRenderer;
    // Assignments only; the constructor configures none of these views.
    this.drawLayout = drawLayout;
    this.drawingBoardView = drawingBoardView;
    this.handwritingView = handwritingView;
    this.ivAllSelect = ivAllSelect;
    this.ivBlackLine = ivBlackLine;
    this.ivBlueLine = ivBlueLine;
    this.ivBottom = ivBottom;
    this.ivLeft = ivLeft;
    this.ivRedLine = ivRedLine;
    this.ivRight = ivRight;
    this.ivSelectColor = ivSelectColor;
    this.ivStem = ivStem;
    this.ivYellowLine = ivYellowLine;
    this.layoutBottom = layoutBottom;
    this.layoutCompere = layoutCompere;
    this.layoutLeft = layoutLeft;
    this.magnifyRelativeLayout = magnifyRelativeLayout;
    this.myLinearLayout = myLinearLayout;
    this.recyclerView = recyclerView;
    this.tvContext = tvContext;
    this.tvDraw = tvDraw;
    this.tvPage = tvPage;
    this.tvRevocation = tvRevocation;
    this.zoomHandwritingView = zoomHandwritingView;
  }

  /**
   * Implementations decide whether setting the model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    // Returns null until setViewModel has been called with a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityGuidancePenDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component from DataBindingUtil, null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidancePenDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false, root
    // only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ActivityGuidancePenDeatailsBinding>inflateInternal(inflater, R.layout.activity_guidance_pen_deatails, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidancePenDeatailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parented overload with a null parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidancePenDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and carries no parent layout parameters.
    return ViewDataBinding.<ActivityGuidancePenDeatailsBinding>inflateInternal(inflater, R.layout.activity_guidance_pen_deatails, null, false, component);
  }

  public static ActivityGuidancePenDeatailsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; pairs it with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuidancePenDeatailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view; the cast narrows the
    // result to this type.
    return (ActivityGuidancePenDeatailsBinding)bind(component, view, R.layout.activity_guidance_pen_deatails);
  }
}
