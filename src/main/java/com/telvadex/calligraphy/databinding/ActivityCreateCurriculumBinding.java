/*
 * Declares typed handles for two ImageViews, three LogInLayoutView instances and a confirm
 * TextView in the activity_create_curriculum layout, plus a MainEntity view model slot. Four
 * static factories inflate the layout and two bind to an existing view. Every path ends in the
 * base class with R.layout.activity_create_curriculum, which selects the binding returned. A
 * subclass supplies all six views in one constructor call and implements setViewModel.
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

public abstract class ActivityCreateCurriculumBinding extends ViewDataBinding {
  /**
   * All six view fields are final and are assigned exactly once, in the constructor.
   */
  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final LogInLayoutView loginId;

  @NonNull
  public final LogInLayoutView loginTime;

  @NonNull
  public final LogInLayoutView loginTopic;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Protected so that the subclass can assign it in setViewModel; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected MainEntity mViewModel;

  protected ActivityCreateCurriculumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck1, ImageView ivCheck2, LogInLayoutView loginId,
      LogInLayoutView loginTime, LogInLayoutView loginTopic, TextView tvConfirm) {
    // _localFieldCount sets how many observable fields the base class tracks for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.loginId = loginId;
    this.loginTime = loginTime;
    this.loginTopic = loginTopic;
    // The parameters are assigned in declaration order; the subclass decides which inflated view
    // fills each one.
    this.tvConfirm = tvConfirm;
  }

  /**
   * Abstract because how a new view model reaches the views is up to the subclass.
   */
  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    // Null until setViewModel stores a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityCreateCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers pass only the inflater and the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, with attachToRoot true, is also made the parent of the
    // inflated view.
    return ViewDataBinding.<ActivityCreateCurriculumBinding>inflateInternal(inflater, R.layout.activity_create_curriculum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached view with no parent layout params.
    return ViewDataBinding.<ActivityCreateCurriculumBinding>inflateInternal(inflater, R.layout.activity_create_curriculum, null, false, component);
  }

  public static ActivityCreateCurriculumBinding bind(@NonNull View view) {
    // Delegates with the default component; view must be an activity_create_curriculum root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateCurriculumBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id, and the cast depends on that id matching
    // view.
    return (ActivityCreateCurriculumBinding)bind(component, view, R.layout.activity_create_curriculum);
  }
}
