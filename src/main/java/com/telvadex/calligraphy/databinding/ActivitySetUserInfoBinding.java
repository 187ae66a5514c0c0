/*
 * Holds final references to the six views of the activity_set_user_info layout, together with the
 * MainEntity set as its viewModel variable, and offers static factories that build such a binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the layout id, and every
 * bind overload ends in the library's bind with the same id. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the
 * constructor and must implement setViewModel.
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
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.LogInLayoutView;

/**
 * Binding for R.layout.activity_set_user_info.
 */
public abstract class ActivitySetUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final LogInLayoutView etClass;

  @NonNull
  public final LogInLayoutView etName;

  @NonNull
  public final LogInLayoutView etSchool;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIcon;

  /**
   * Left null until a subclass's setViewModel stores a value; getViewModel hands back whatever was
   * stored last.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivitySetUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LogInLayoutView etClass,
      LogInLayoutView etName,
      LogInLayoutView etSchool,
      ImageView ivIcon,
      TextView tvConfirm,
      TextView tvIcon) {
    // _localFieldCount is the number of observable fields the base class should watch; the
    // concrete binding shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etClass = etClass;
    this.etName = etName;
    this.etSchool = etSchool;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvIcon = tvIcon;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetUserInfoBinding>inflateInternal(inflater, R.layout.activity_set_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns the inflated root unattached, so the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivitySetUserInfoBinding>inflateInternal(inflater, R.layout.activity_set_user_info, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of activity_set_user_info.
   */
  public static ActivitySetUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general binding type, hence the cast back to this class.
    return (ActivitySetUserInfoBinding)bind(component, view, R.layout.activity_set_user_info);
  }
}
