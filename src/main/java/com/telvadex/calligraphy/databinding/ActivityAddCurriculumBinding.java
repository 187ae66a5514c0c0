/*
 * Typed access to the activity_add_curriculum layout: its four views with ids are final fields,
 * and a MainEntity viewModel is the one bindable variable. The static inflate and bind methods all
 * end in ViewDataBinding, with either the default binding component or a given one. The data
 * binding library returns the concrete subclass that fills the fields and implements setViewModel.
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

public abstract class ActivityAddCurriculumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final LogInLayoutView loginId;

  @NonNull
  public final LogInLayoutView loginName;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Null until setViewModel stores a value; getViewModel just returns it, so callers must handle
   * null.
   */
  @Bindable
  protected MainEntity mViewModel;

  /**
   * Receives views already found in the inflated tree; the subclass must pass them in this
   * parameter order or a view lands in the wrong field.
   */
  protected ActivityAddCurriculumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck1, LogInLayoutView loginId, LogInLayoutView loginName,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck1 = ivCheck1;
    this.loginId = loginId;
    this.loginName = loginName;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_add_curriculum into root when attachToRoot is
    // true and returns the binding for the new tree.
    return ViewDataBinding.<ActivityAddCurriculumBinding>inflateInternal(inflater, R.layout.activity_add_curriculum, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCurriculumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is attached nowhere and the caller must
    // add the root view itself.
    return ViewDataBinding.<ActivityAddCurriculumBinding>inflateInternal(inflater, R.layout.activity_add_curriculum, null, false, component);
  }

  public static ActivityAddCurriculumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCurriculumBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the library returns this
    // layout's binding type for it.
    return (ActivityAddCurriculumBinding)bind(component, view, R.layout.activity_add_curriculum);
  }
}
