/*
 * Declares the typed view fields and view-model holder for the manage screen, plus static
 * factories that produce a binding for R.layout.activity_manage. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its component-taking twin, which does the work:
 * inflate goes through inflateInternal, and bind handles a view that is already inflated. A
 * subclass supplies the constructor arguments and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

public abstract class ActivityManageBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a binding keeps referring to the
   * views it was built with.
   */
  @NonNull
  public final ImageView ivHornClose;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMyMic;

  @NonNull
  public final ImageView ivPenClose;

  @NonNull
  public final LinearLayout layoutHornClose;

  @NonNull
  public final LinearLayout layoutInvite;

  @NonNull
  public final LinearLayout layoutMymic;

  @NonNull
  public final LinearLayout layoutPenClose;

  @NonNull
  public final LinearLayout lineLayoutBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHornClose;

  @NonNull
  public final TextView tvPenClose;

  /**
   * Subclasses write this in setViewModel and getViewModel reads it back; it is null until a model
   * is set.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivityManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHornClose, ImageView ivInvite, ImageView ivMyMic, ImageView ivPenClose,
      LinearLayout layoutHornClose, LinearLayout layoutInvite, LinearLayout layoutMymic,
      LinearLayout layoutPenClose, LinearLayout lineLayoutBottom, RecyclerView recyclerView,
      TextView tvHornClose, TextView tvPenClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHornClose = ivHornClose;
    this.ivInvite = ivInvite;
    this.ivMyMic = ivMyMic;
    this.ivPenClose = ivPenClose;
    this.layoutHornClose = layoutHornClose;
    this.layoutInvite = layoutInvite;
    this.layoutMymic = layoutMymic;
    this.layoutPenClose = layoutPenClose;
    this.lineLayoutBottom = lineLayoutBottom;
    this.recyclerView = recyclerView;
    this.tvHornClose = tvHornClose;
    this.tvPenClose = tvPenClose;
  }

  /**
   * Abstract so that each layout-specific subclass decides what storing the model does to pending
   * bindings.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; with attachToRoot false, root only supplies layout
    // parameters and the new tree is not added to it.
    return ViewDataBinding.<ActivityManageBinding>inflateInternal(inflater, R.layout.activity_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is created detached, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityManageBinding>inflateInternal(inflater, R.layout.activity_manage, null, false, component);
  }

  public static ActivityManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for the layout id, so the result is cast to this
    // type.
    return (ActivityManageBinding)bind(component, view, R.layout.activity_manage);
  }
}
