/*
 * Abstract binding for R.layout.activity_pen_deatails that exposes thirteen views as final public
 * fields and one bindable MainEntity variable. Callers get an instance through the static inflate
 * or bind methods. All of these funnel into ViewDataBinding with this layout id and a binding
 * component, either the one supplied or DataBindingUtil's default. A concrete subclass supplies
 * the views through the protected constructor and implements setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.HandwritingView;
import com.telvadex.calligraphy.view.MagnifyRelativeLayout;
import com.telvadex.calligraphy.view.MyRelativeLayout;
import com.telvadex.calligraphy.view.WorkImageView;
import com.telvadex.calligraphy.view.ZoomHandwritingView;

public abstract class ActivityPenDeatailsBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so an instance refers to the
   * same view objects for its whole lifetime.
   */
  @NonNull
  public final HandwritingView handwritingView;

  @NonNull
  public final ImageView ivHistoryCheck;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivScrollBar;

  @NonNull
  public final WorkImageView ivStem;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final MagnifyRelativeLayout magnifyRelativeLayout;

  @NonNull
  public final MyRelativeLayout myLinearLayout;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final ZoomHandwritingView zoomHandwritingView;

  @Bindable
  protected MainEntity mViewModel;

  /**
   * Parameters are in alphabetical field order, and a subclass must pass views in exactly this
   * order. Several parameters share the ImageView type, so swapping two of them would still
   * compile.
   */
  protected ActivityPenDeatailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HandwritingView handwritingView, ImageView ivHistoryCheck, ImageView ivLeft,
      ImageView ivPlay, ImageView ivRight, ImageView ivScrollBar, WorkImageView ivStem,
      LinearLayout layoutLeft, MagnifyRelativeLayout magnifyRelativeLayout,
      MyRelativeLayout myLinearLayout, TextView tvContext, TextView tvPage,
      ZoomHandwritingView zoomHandwritingView) {
    // _localFieldCount tells the superclass how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.handwritingView = handwritingView;
    this.ivHistoryCheck = ivHistoryCheck;
    this.ivLeft = ivLeft;
    this.ivPlay = ivPlay;
    this.ivRight = ivRight;
    this.ivScrollBar = ivScrollBar;
    this.ivStem = ivStem;
    this.layoutLeft = layoutLeft;
    this.magnifyRelativeLayout = magnifyRelativeLayout;
    this.myLinearLayout = myLinearLayout;
    this.tvContext = tvContext;
    this.tvPage = tvPage;
    this.zoomHandwritingView = zoomHandwritingView;
  }

  /**
   * Implemented by the concrete binding, which decides what storing a model triggers.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPenDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot has its LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPenDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the matching binding.
    return ViewDataBinding.<ActivityPenDeatailsBinding>inflateInternal(inflater, R.layout.activity_pen_deatails, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPenDeatailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPenDeatailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied, and the
    // caller must add the returned root itself.
    return ViewDataBinding.<ActivityPenDeatailsBinding>inflateInternal(inflater, R.layout.activity_pen_deatails, null, false, component);
  }

  /**
   * Wraps an already inflated activity_pen_deatails view tree instead of inflating a new one.
   */
  public static ActivityPenDeatailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPenDeatailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by layout id and casts it to this type.
    return (ActivityPenDeatailsBinding)bind(component, view, R.layout.activity_pen_deatails);
  }
}
