/*
 * Declares a typed handle for the single RecyclerView in the activity_distance_courseware layout,
 * plus a MainEntity view model slot. The inflate and bind overloads add DataBindingUtil's default
 * component when the caller gives none and forward to the base class with that layout id. A
 * concrete subclass passes the RecyclerView through the protected constructor and implements
 * setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

public abstract class ActivityDistanceCoursewareBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never changed afterwards.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so the subclass's setViewModel can write it; getViewModel reads it back.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivityDistanceCoursewareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    // The base class receives the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses define what happens after a new view model is stored.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityDistanceCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDistanceCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityDistanceCoursewareBinding>inflateInternal(inflater, R.layout.activity_distance_courseware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDistanceCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDistanceCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, giving a detached view without parent layout
    // params.
    return ViewDataBinding.<ActivityDistanceCoursewareBinding>inflateInternal(inflater, R.layout.activity_distance_courseware, null, false, component);
  }

  public static ActivityDistanceCoursewareBinding bind(@NonNull View view) {
    // Forwards with the default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDistanceCoursewareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of an activity_distance_courseware layout.
    return (ActivityDistanceCoursewareBinding)bind(component, view, R.layout.activity_distance_courseware);
  }
}
