/*
 * Typed handle for the photo_item layout: a CheckBox, an ImageView and a PhotoEntity view-model
 * slot. The inflate overloads build the tree from R.layout.photo_item, and the bind overloads wrap
 * an existing one. Overloads without a component pass the default component down. A concrete
 * subclass supplies setViewModel and fills both view fields once through the constructor.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.PhotoEntity;

public abstract class PhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView iv1;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel.
   */
  @Bindable
  protected PhotoEntity mViewModel;

  /**
   * The subclass must pass the CheckBox first and the ImageView second, since those are the only
   * two views exposed.
   */
  protected PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView iv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.iv1 = iv1;
  }

  public abstract void setViewModel(@Nullable PhotoEntity viewModel);

  @Nullable
  public PhotoEntity getViewModel() {
    return mViewModel;
  }

  /**
   * Produces an unattached tree with no parent by way of the component overload, which passes a
   * null root and false.
   */
  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only gives layout parameters unless attachToRoot is true, which also adds the new tree to
   * it.
   */
  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoItemBinding>inflateInternal(inflater, R.layout.photo_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhotoItemBinding>inflateInternal(inflater, R.layout.photo_item, null, false, component);
  }

  /**
   * view must be the root of an inflated photo_item tree, or the cast in the overload below fails.
   */
  public static PhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoItemBinding)bind(component, view, R.layout.photo_item);
  }
}
