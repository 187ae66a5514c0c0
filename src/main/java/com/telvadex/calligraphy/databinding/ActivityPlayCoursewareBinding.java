/*
 * Abstract binding for R.layout.activity_play_courseware that exposes five views plus a bindable
 * MainEntity. Among the views are a HeadFooterRecyclerView and a second, plain RecyclerView. Every
 * inflate and bind overload ends in ViewDataBinding with this layout id and either a supplied or
 * the default binding component. A concrete subclass passes the views into the protected
 * constructor and implements setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;

public abstract class ActivityPlayCoursewareBinding extends ViewDataBinding {
  /**
   * Typed as HeadFooterRecyclerView rather than plain RecyclerView, so callers reach that class's
   * members without a cast.
   */
  @NonNull
  public final HeadFooterRecyclerView recyclerView;

  /**
   * The second list, typed as a plain RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextSearch;

  @NonNull
  public final TextView tvTimeSearch;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * Three TextView parameters sit in a row, so a subclass must pass them in this order; a swap
   * would still compile.
   */
  protected ActivityPlayCoursewareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeadFooterRecyclerView recyclerView, RecyclerView recyclerView2,
      TextView tvConfirm, TextView tvTextSearch, TextView tvTimeSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.tvConfirm = tvConfirm;
    this.tvTextSearch = tvTextSearch;
    this.tvTimeSearch = tvTimeSearch;
  }

  /**
   * Implemented by the concrete binding.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlayCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_play_courseware by id.
    return ViewDataBinding.<ActivityPlayCoursewareBinding>inflateInternal(inflater, R.layout.activity_play_courseware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave attaching the root to the caller.
    return ViewDataBinding.<ActivityPlayCoursewareBinding>inflateInternal(inflater, R.layout.activity_play_courseware, null, false, component);
  }

  /**
   * Wraps an existing activity_play_courseware view tree.
   */
  public static ActivityPlayCoursewareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayCoursewareBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the lookup result for this layout id to this type.
    return (ActivityPlayCoursewareBinding)bind(component, view, R.layout.activity_play_courseware);
  }
}
