/*
 * Declares the main screen layout's binding: thirteen final view handles, mostly ImageViews plus a
 * HeadFooterRecyclerView, a RelativeLayout, two TextViews and a LinearLayout, together with the
 * view model field. A generated implementation passes the found views to the protected
 * constructor, which stores them; the static inflate and bind overloads reach it through
 * ViewDataBinding with R.layout.activity_main.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.HeadFooterRecyclerView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddClassroom;

  @NonNull
  public final ImageView ivChirographyClassroom;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivCreateClassroom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivReserveClassroom;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutNoHistory;

  /**
   * Typed as HeadFooterRecyclerView, so callers get that class's API without a cast.
   */
  @NonNull
  public final HeadFooterRecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReserve;

  /**
   * A LinearLayout despite the tv prefix; code using it as a TextView would not compile.
   */
  @NonNull
  public final LinearLayout tvSearch;

  @Bindable
  protected MainEntity mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddClassroom, ImageView ivChirographyClassroom, ImageView ivCloud,
      ImageView ivConnect, ImageView ivCreateClassroom, ImageView ivIcon,
      ImageView ivReserveClassroom, ImageView ivSetting, RelativeLayout layoutNoHistory,
      HeadFooterRecyclerView recyclerView, TextView tvName, TextView tvReserve,
      LinearLayout tvSearch) {
    // Hands _localFieldCount to the base class, which sizes its observer table from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddClassroom = ivAddClassroom;
    this.ivChirographyClassroom = ivChirographyClassroom;
    this.ivCloud = ivCloud;
    this.ivConnect = ivConnect;
    this.ivCreateClassroom = ivCreateClassroom;
    this.ivIcon = ivIcon;
    this.ivReserveClassroom = ivReserveClassroom;
    this.ivSetting = ivSetting;
    this.layoutNoHistory = layoutNoHistory;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvReserve = tvReserve;
    this.tvSearch = tvSearch;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    // Null until a model is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main and returns its binding; root becomes the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root returns detached.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Pairs an already inflated main layout view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast narrows the result.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
