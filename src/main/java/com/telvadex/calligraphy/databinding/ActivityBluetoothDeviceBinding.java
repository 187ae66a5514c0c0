/*
 * Typed access to the activity_bluetooth_device layout: an ImageView, a RecyclerView and a
 * TextView with ids are final fields, and a MainEntity viewModel is the one bindable variable. The
 * inflate and bind overloads go through ViewDataBinding with the default or a given component,
 * which returns the subclass that fills the fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

public abstract class ActivityBluetoothDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFlush;

  /**
   * Set only through setViewModel; null before that.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * Views arrive from the inflated tree in parameter order ivSearch, recyclerView, tvFlush, which
   * the subclass must keep.
   */
  protected ActivityBluetoothDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSearch, RecyclerView recyclerView, TextView tvFlush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.tvFlush = tvFlush;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_bluetooth_device, adding it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityBluetoothDeviceBinding>inflateInternal(inflater, R.layout.activity_bluetooth_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the new tree is attached nowhere, and the caller places the root
    // view.
    return ViewDataBinding.<ActivityBluetoothDeviceBinding>inflateInternal(inflater, R.layout.activity_bluetooth_device, null, false, component);
  }

  public static ActivityBluetoothDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBluetoothDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes that layout maps to this
    // type.
    return (ActivityBluetoothDeviceBinding)bind(component, view, R.layout.activity_bluetooth_device);
  }
}
