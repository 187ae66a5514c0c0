/*
 * Typed handle for the select_courseware_item layout: a main ImageView iv1, a second ImageView
 * ivDelete, and a PhotoEntity view-model slot, the same entity type PhotoItemBinding uses. The
 * inflate overloads build the tree from R.layout.select_courseware_item, and the bind overloads
 * wrap an existing one. Overloads without a component pass the default component down. A concrete
 * subclass supplies setViewModel and fills both views once through the constructor.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.PhotoEntity;

public abstract class SelectCoursewareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Holds the PhotoEntity the subclass stores; getViewModel returns it unchanged, null until set.
   */
  @Bindable
  protected PhotoEntity mViewModel;

  /**
   * Both parameters are ImageViews, so swapping them compiles but wires iv1 and ivDelete to the
   * wrong views.
   */
  protected SelectCoursewareItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv1, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.ivDelete = ivDelete;
  }

  public abstract void setViewModel(@Nullable PhotoEntity viewModel);

  @Nullable
  public PhotoEntity getViewModel() {
    return mViewModel;
  }

  /**
   * Produces an unattached tree with no parent through the component overload, which passes a null
   * root and false.
   */
  @NonNull
  public static SelectCoursewareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root only gives layout parameters unless attachToRoot is true, in which case the tree is also
   * added to it.
   */
  @NonNull
  public static SelectCoursewareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or below, which fixes the layout to
   * R.layout.select_courseware_item.
   */
  @NonNull
  @Deprecated
  public static SelectCoursewareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectCoursewareItemBinding>inflateInternal(inflater, R.layout.select_courseware_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectCoursewareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectCoursewareItemBinding>inflateInternal(inflater, R.layout.select_courseware_item, null, false, component);
  }

  /**
   * view must be the root of an inflated select_courseware_item tree for the cast below to hold.
   */
  public static SelectCoursewareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding ViewDataBinding.bind returns for this layout resource.
   */
  @Deprecated
  public static SelectCoursewareItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectCoursewareItemBinding)bind(component, view, R.layout.select_courseware_item);
  }
}
