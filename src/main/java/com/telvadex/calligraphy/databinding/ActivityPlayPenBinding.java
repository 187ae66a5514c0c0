/*
 * Declares the typed view holder for the activity_play_pen layout. Eleven public final fields give
 * callers direct references to the layout's views, and mViewModel holds an optional BaseEntity.
 * The static inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that was already inflated from the same layout. Both paths produce a concrete
 * subclass that fills the fields through the protected constructor. The shorter inflate and bind
 * overloads pass DataBindingUtil's default component, so callers normally use them and then call
 * setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.view.HandwritingView;
import com.telvadex.calligraphy.view.MagnifyRelativeLayout;
import com.telvadex.calligraphy.view.MyRelativeLayout;
import com.telvadex.calligraphy.view.WorkImageView;
import com.telvadex.calligraphy.view.ZoomHandwritingView;

public abstract class ActivityPlayPenBinding extends ViewDataBinding {
  @NonNull
  public final HandwritingView handwritingView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivScrollBar;

  @NonNull
  public final WorkImageView ivStem;

  @NonNull
  public final MagnifyRelativeLayout magnifyRelativeLayout;

  @NonNull
  public final MyRelativeLayout myLinearLayout;

  @NonNull
  public final TextView tvBeisu1;

  @NonNull
  public final TextView tvBeisu2;

  @NonNull
  public final TextView tvBeisu3;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final ZoomHandwritingView zoomHandwritingView;

  @Bindable
  protected BaseEntity mViewModel;

  /**
   * Receives views the subclass has already looked up and stores each in its field;
   * _localFieldCount goes straight to the base class, which uses it as the number of observable
   * fields to track.
   */
  protected ActivityPlayPenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HandwritingView handwritingView, ImageView ivPlay, ImageView ivScrollBar,
      WorkImageView ivStem, MagnifyRelativeLayout magnifyRelativeLayout,
      MyRelativeLayout myLinearLayout, TextView tvBeisu1, TextView tvBeisu2, TextView tvBeisu3,
      TextView tvPage, ZoomHandwritingView zoomHandwritingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handwritingView = handwritingView;
    this.ivPlay = ivPlay;
    this.ivScrollBar = ivScrollBar;
    this.ivStem = ivStem;
    this.magnifyRelativeLayout = magnifyRelativeLayout;
    this.myLinearLayout = myLinearLayout;
    this.tvBeisu1 = tvBeisu1;
    this.tvBeisu2 = tvBeisu2;
    this.tvBeisu3 = tvBeisu3;
    this.tvPage = tvPage;
    this.zoomHandwritingView = zoomHandwritingView;
  }

  /**
   * Implemented by the subclass, which decides whether storing a new value also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable BaseEntity viewModel);

  @Nullable
  public BaseEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlayPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_play_pen. When attachToRoot is true the result is added to root;
    // when it is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityPlayPenBinding>inflateInternal(inflater, R.layout.activity_play_pen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root has no parent; the caller
    // must attach it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityPlayPenBinding>inflateInternal(inflater, R.layout.activity_play_pen, null, false, component);
  }

  public static ActivityPlayPenBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_play_pen, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayPenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the implementation that matches this layout; the
    // result is cast back to this type.
    return (ActivityPlayPenBinding)bind(component, view, R.layout.activity_play_pen);
  }
}
