/*
 * Gives typed access to the name and address text views of bluetooth_item and holds a
 * BluetoothDevice as its view model. Instances are created through the static inflate and bind
 * factories, which resolve everything against R.layout.bluetooth_item. The concrete subclass fills
 * the view fields and implements setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.bluetooth.BluetoothDevice;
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

/**
 * Binding for R.layout.bluetooth_item.
 */
public abstract class BluetoothItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Written only by the subclass setter; it stays null until a device is set, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected BluetoothDevice mViewModel;

  protected BluetoothItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  /**
   * The implementation is expected to schedule a rebind so that the text views pick up the device.
   */
  public abstract void setViewModel(@Nullable BluetoothDevice viewModel);

  @Nullable
  public BluetoothDevice getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the helper unchanged, together with this layout id.
    return ViewDataBinding.<BluetoothItemBinding>inflateInternal(inflater, R.layout.bluetooth_item, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<BluetoothItemBinding>inflateInternal(inflater, R.layout.bluetooth_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of bluetooth_item.
   */
  public static BluetoothItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding found for bluetooth_item to this type.
    return (BluetoothItemBinding)bind(component, view, R.layout.bluetooth_item);
  }
}
