/*
 * Declares the binding type for the new-add-curriculum screen: twenty-seven final view fields,
 * including an AVChatTextureViewRenderer, a ChirographyView, a RecyclerView, image views, text
 * views and container layouts, plus a bindable MainEntity. The protected constructor takes the
 * views in alphabetical field order and assigns each one once, and a subclass maps array slots to
 * those parameters. Static inflate and bind factories produce a binding for
 * R.layout.activity_new_add_curriculum, and the overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() before delegating.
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
import com.telvadex.calligraphy.view.ChirographyView;

public abstract class ActivityNewAddCurriculumBinding extends ViewDataBinding {
  /**
   * Typed as AVChatTextureViewRenderer from an imported SDK, so callers can use its own API
   * without casting.
   */
  @NonNull
  public final AVChatTextureViewRenderer aVChatTextureViewRenderer;

  @NonNull
  public final ChirographyView chirographyView;

  /**
   * connectPen is typed as a TextView, not an ImageView.
   */
  @NonNull
  public final TextView connectPen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivTopMic;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCompere;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutManage;

  @NonNull
  public final LinearLayout layoutMute;

  @NonNull
  public final RelativeLayout layoutRoom;

  @NonNull
  public final RelativeLayout layoutSwitch;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTouping;

  /**
   * This is a plain RecyclerView, while the main screen's list uses HeadFooterRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCompereName;

  @NonNull
  public final TextView tvHintShear;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Holds the model given to setViewModel; getViewModel returns it and yields null while none has
   * been set.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivityNewAddCurriculumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AVChatTextureViewRenderer aVChatTextureViewRenderer,
      ChirographyView chirographyView, TextView connectPen, ImageView ivBack, ImageView ivBottom,
      ImageView ivHead, ImageView ivMic, ImageView ivStop, ImageView ivTopMic,
      RelativeLayout layoutBottom, LinearLayout layoutCompere, RelativeLayout layoutHead,
      LinearLayout layoutHistory, LinearLayout layoutManage, LinearLayout layoutMute,
      RelativeLayout layoutRoom, RelativeLayout layoutSwitch, RelativeLayout layoutTop,
      LinearLayout layoutTouping, RecyclerView recyclerView, TextView tvCompereName,
      TextView tvHintShear, TextView tvManage, TextView tvPage, TextView tvTime, TextView tvTitle,
      RelativeLayout videoLayout) {
    // The base constructor runs first, and because the view fields are final, each must be
    // assigned exactly once before the constructor ends.
    super(_bindingComponent, _root, _localFieldCount);
    this.aVChatTextureViewRenderer = aVChatTextureViewRenderer;
    this.chirographyView = chirographyView;
    this.connectPen = connectPen;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.ivHead = ivHead;
    this.ivMic = ivMic;
    this.ivStop = ivStop;
    this.ivTopMic = ivTopMic;
    this.layoutBottom = layoutBottom;
    this.layoutCompere = layoutCompere;
    this.layoutHead = layoutHead;
    this.layoutHistory = layoutHistory;
    this.layoutManage = layoutManage;
    this.layoutMute = layoutMute;
    this.layoutRoom = layoutRoom;
    this.layoutSwitch = layoutSwitch;
    this.layoutTop = layoutTop;
    this.layoutTouping = layoutTouping;
    this.recyclerView = recyclerView;
    this.tvCompereName = tvCompereName;
    this.tvHintShear = tvHintShear;
    this.tvManage = tvManage;
    this.tvPage = tvPage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
  }

  /**
   * Each subclass decides whether storing a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewAddCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityNewAddCurriculumBinding>inflateInternal(inflater, R.layout.activity_new_add_curriculum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewAddCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewAddCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree is built detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityNewAddCurriculumBinding>inflateInternal(inflater, R.layout.activity_new_add_curriculum, null, false, component);
  }

  public static ActivityNewAddCurriculumBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewAddCurriculumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, so the cast narrows it to this
    // type.
    return (ActivityNewAddCurriculumBinding)bind(component, view, R.layout.activity_new_add_curriculum);
  }
}
