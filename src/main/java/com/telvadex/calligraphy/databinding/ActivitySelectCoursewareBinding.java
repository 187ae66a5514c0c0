/*
 * Declares the typed view holder for the activity_select_courseware layout, with public final
 * fields for two TextViews and a RecyclerView and a bindable MainEntity view model. inflate
 * creates the layout through inflateInternal, and bind wraps a view already inflated from it. Both
 * return the concrete subclass, which fills the fields through the protected constructor.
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

public abstract class ActivitySelectCoursewareBinding extends ViewDataBinding {
  @NonNull
  public final TextView layoutSelect;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvUrl;

  @Bindable
  protected MainEntity mViewModel;

  /**
   * The views arrive already resolved and are stored once; _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivitySelectCoursewareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView layoutSelect, RecyclerView recyclerView, TextView tvUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSelect = layoutSelect;
    this.recyclerView = recyclerView;
    this.tvUrl = tvUrl;
  }

  /**
   * Left to the subclass, which decides what storing a value triggers.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_select_courseware, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivitySelectCoursewareBinding>inflateInternal(inflater, R.layout.activity_select_courseware, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectCoursewareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectCoursewareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root comes back detached, and the caller must add it to the view
    // hierarchy.
    return ViewDataBinding.<ActivitySelectCoursewareBinding>inflateInternal(inflater, R.layout.activity_select_courseware, null, false, component);
  }

  public static ActivitySelectCoursewareBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_select_courseware, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectCoursewareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this layout's implementation; the result is then cast to this type.
    return (ActivitySelectCoursewareBinding)bind(component, view, R.layout.activity_select_courseware);
  }
}
