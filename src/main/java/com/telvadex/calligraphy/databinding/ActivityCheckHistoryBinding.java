/*
 * Declares typed handles for three ImageViews and a RelativeLayout in the activity_check_history
 * layout, plus a MainEntity view model slot. The inflate overloads pass the default component to
 * the deprecated ones, which call inflateInternal with that layout id. The bind overloads attach
 * to a view that is already inflated. A concrete subclass supplies the views through the protected
 * constructor and implements setViewModel.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;

public abstract class ActivityCheckHistoryBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so callers can keep these references.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutBackground;

  /**
   * Protected so that the subclass's setViewModel writes it directly; it stays null until a value
   * is set.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivityCheckHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1, ImageView ivLeft, ImageView ivRight, RelativeLayout layoutBackground) {
    // The base class uses _localFieldCount to size its table of watched observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutBackground = layoutBackground;
  }

  /**
   * Left abstract so that a subclass chooses how a new view model reaches the views.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    // Returns the stored view model, or null before one is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityCheckHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the caller does not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; root otherwise only supplies
    // layout params.
    return ViewDataBinding.<ActivityCheckHistoryBinding>inflateInternal(inflater, R.layout.activity_check_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates a detached view that has no parent layout params.
    return ViewDataBinding.<ActivityCheckHistoryBinding>inflateInternal(inflater, R.layout.activity_check_history, null, false, component);
  }

  public static ActivityCheckHistoryBinding bind(@NonNull View view) {
    // Forwards with the default component; view must be the root of an activity_check_history
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding, and the cast relies on that
    // match.
    return (ActivityCheckHistoryBinding)bind(component, view, R.layout.activity_check_history);
  }
}
