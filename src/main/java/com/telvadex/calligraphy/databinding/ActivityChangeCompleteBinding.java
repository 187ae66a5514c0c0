/*
 * Typed access to the activity_change_complete layout: a single TextView, tvPhone, is a final
 * field, and a MainEntity viewModel is the one bindable variable. All inflate and bind overloads
 * end in ViewDataBinding with the default or a given component, and the library returns the
 * subclass that fills the field.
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

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

public abstract class ActivityChangeCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPhone;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * tvPhone arrives already found in the inflated tree.
   */
  protected ActivityChangeCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhone = tvPhone;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_change_complete, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityChangeCompleteBinding>inflateInternal(inflater, R.layout.activity_change_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityChangeCompleteBinding>inflateInternal(inflater, R.layout.activity_change_complete, null, false, component);
  }

  public static ActivityChangeCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes this type comes back.
    return (ActivityChangeCompleteBinding)bind(component, view, R.layout.activity_change_complete);
  }
}
