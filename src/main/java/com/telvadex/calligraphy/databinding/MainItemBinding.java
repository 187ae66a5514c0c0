/*
 * Declares the typed binding for the main_item layout. It exposes six views of a list row: the
 * delete control, the inner layout and four text views. It also keeps the bound MainItemEntity and
 * provides inflate and bind factories that pass R.layout.main_item to ViewDataBinding. The
 * concrete subclass maps the views and writes the entity's values into three of the texts.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainItemEntity;

/**
 * Binding for R.layout.main_item.
 */
public abstract class MainItemBinding extends ViewDataBinding {
  /**
   * Delete control; the concrete constructor fills it from mapped slot 6.
   */
  @NonNull
  public final TextView btDelete;

  /**
   * Inner layout of the row, taken from mapped slot 1.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  /**
   * Entity last given to setViewModel. The subclass's executeBindings copies its start time, host
   * user name and status into tvTime, tvName and tvStatus.
   */
  @Bindable
  protected MainItemEntity mViewModel;

  /**
   * Parameters arrive in field order, not layout order; each is stored once and never reassigned.
   */
  protected MainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btDelete,
      LinearLayout layoutMain,
      TextView tvName,
      TextView tvStatus,
      TextView tvTime,
      TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.layoutMain = layoutMain;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
  }

  public abstract void setViewModel(@Nullable MainItemEntity viewModel);

  @Nullable
  public MainItemEntity getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the parent only provides layout params, so the caller adds the row
   * itself.
   */
  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainItemBinding>inflateInternal(inflater, R.layout.main_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainItemBinding>inflateInternal(inflater, R.layout.main_item, null, false, component);
  }

  /**
   * BaseActivity finds this method by reflection; view is the root of main_item.
   */
  public static MainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainItemBinding)bind(component, view, R.layout.main_item);
  }
}
