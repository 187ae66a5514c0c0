/*
 * Declares the typed binding for the manage_item layout. It exposes a head image, a microphone
 * image, a shift-out image and a name text, and keeps the bound
 * ClassroomUserInfoEntity.UserListBean. Its inflate and bind factories pass R.layout.manage_item
 * to ViewDataBinding, and the concrete subclass maps the views by slot and sets the bean.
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
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;

/**
 * Binding for R.layout.manage_item.
 */
public abstract class ManageItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the mapped slots and is never
   * reassigned.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivShiftOut;

  @NonNull
  public final TextView tvName;

  /**
   * Bean last given to setViewModel; getViewModel returns it, or null before any set.
   */
  @Bindable
  protected ClassroomUserInfoEntity.UserListBean mViewModel;

  /**
   * Arguments follow field order, which differs from slot order; the subclass does the reordering
   * when it casts the slots.
   */
  protected ManageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead,
      ImageView ivMic,
      ImageView ivShiftOut,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivMic = ivMic;
    this.ivShiftOut = ivShiftOut;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable ClassroomUserInfoEntity.UserListBean viewModel);

  @Nullable
  public ClassroomUserInfoEntity.UserListBean getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent supplies only layout params, and the caller attaches the
   * row.
   */
  @NonNull
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageItemBinding>inflateInternal(inflater, R.layout.manage_item, root, attachToRoot, component);
  }

  @NonNull
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ManageItemBinding>inflateInternal(inflater, R.layout.manage_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of manage_item.
   */
  public static ManageItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component; the view must be the root of an inflated
    // manage_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ManageItemBinding)bind(component, view, R.layout.manage_item);
  }
}
