/*
 * Gives typed access to the image, the select-type container and the text view of
 * distance_courseware_item, and holds a DistanceCoursewareEntity as its view model. Static inflate
 * and bind factories produce instances for R.layout.distance_courseware_item, and the overloads
 * without a component fill in the default. The concrete subclass builds the views, passes them to
 * the constructor and implements setViewModel.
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
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;

/**
 * Binding for R.layout.distance_courseware_item.
 */
public abstract class DistanceCoursewareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout layoutSelectType;

  @NonNull
  public final TextView tv1;

  /**
   * Assigned only by the subclass setter; it stays null until an entity is set.
   */
  @Bindable
  protected DistanceCoursewareEntity mViewModel;

  protected DistanceCoursewareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1,
      LinearLayout layoutSelectType,
      TextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.layoutSelectType = layoutSelectType;
    this.tv1 = tv1;
  }

  /**
   * The implementation is expected to flag the model and request a rebind so that tv1 follows the
   * entity.
   */
  public abstract void setViewModel(@Nullable DistanceCoursewareEntity viewModel);

  @Nullable
  public DistanceCoursewareEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DistanceCoursewareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DistanceCoursewareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The helper receives this layout id together with the caller's root and attach choice.
    return ViewDataBinding.<DistanceCoursewareItemBinding>inflateInternal(inflater, R.layout.distance_courseware_item, root, attachToRoot, component);
  }

  @NonNull
  public static DistanceCoursewareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the form that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DistanceCoursewareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the returned root unattached.
    return ViewDataBinding.<DistanceCoursewareItemBinding>inflateInternal(inflater, R.layout.distance_courseware_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of distance_courseware_item.
   */
  public static DistanceCoursewareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DistanceCoursewareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the general binding for this layout id into this type.
    return (DistanceCoursewareItemBinding)bind(component, view, R.layout.distance_courseware_item);
  }
}
