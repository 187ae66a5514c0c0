/*
 * Typed access to the activity_binding_mobile layout. Eight views with ids are final fields: four
 * LogInLayoutView fields, an ImageView and three TextViews. A MainEntity viewModel is the one
 * bindable variable. The static inflate and bind overloads all go through ViewDataBinding with the
 * default or a given component, and the library supplies the subclass that fills the fields and
 * stores the viewModel.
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
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.LogInLayoutView;

public abstract class ActivityBindingMobileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final TextView layoutConfirm;

  @NonNull
  public final LogInLayoutView logInlayoutViewCode;

  @NonNull
  public final LogInLayoutView logInlayoutViewEmail;

  @NonNull
  public final LogInLayoutView logInlayoutViewPsw;

  @NonNull
  public final LogInLayoutView logInlayoutViewUser;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvWx;

  /**
   * Null until setViewModel stores a value; getViewModel returns it unchanged, so callers must
   * handle null.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * Fields are taken in alphabetical parameter order, not layout order. The subclass must pass its
   * found views in exactly this order, or a view lands in the wrong field and mismatched types
   * fail its casts.
   */
  protected ActivityBindingMobileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivWx, TextView layoutConfirm,
      LogInLayoutView logInlayoutViewCode, LogInLayoutView logInlayoutViewEmail,
      LogInLayoutView logInlayoutViewPsw, LogInLayoutView logInlayoutViewUser, TextView tvEmail,
      TextView tvWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWx = ivWx;
    this.layoutConfirm = layoutConfirm;
    this.logInlayoutViewCode = logInlayoutViewCode;
    this.logInlayoutViewEmail = logInlayoutViewEmail;
    this.logInlayoutViewPsw = logInlayoutViewPsw;
    this.logInlayoutViewUser = logInlayoutViewUser;
    this.tvEmail = tvEmail;
    this.tvWx = tvWx;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is used unless a caller passes its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindingMobileBinding>inflateInternal(inflater, R.layout.activity_binding_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root view has no parent layout
    // params until it is added somewhere.
    return ViewDataBinding.<ActivityBindingMobileBinding>inflateInternal(inflater, R.layout.activity_binding_mobile, null, false, component);
  }

  public static ActivityBindingMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindingMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_binding_mobile; the cast assumes the library
    // returns this type for that layout.
    return (ActivityBindingMobileBinding)bind(component, view, R.layout.activity_binding_mobile);
  }
}
