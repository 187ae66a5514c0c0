/*
 * Declares the login layout's binding: ten final view handles, among them a checkbox, two
 * LogInLayoutView fields and several TextViews, plus the view model field. The generated
 * implementation casts each found view and passes it to the protected constructor, which only
 * stores it. The static inflate and bind overloads route through ViewDataBinding with
 * R.layout.activity_log_in; the deprecated ones accept an explicit component.
 */
package com.telvadex.calligraphy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.MainEntity;
import com.telvadex.calligraphy.view.LogInLayoutView;

public abstract class ActivityLogInBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  /**
   * Typed as TextView, matching the cast the implementation applies to this slot.
   */
  @NonNull
  public final TextView layoutLogIn;

  /**
   * Both LogInLayoutView fields share one type; they differ only by the layout id each was found
   * under.
   */
  @NonNull
  public final LogInLayoutView logInlayoutViewPsw;

  @NonNull
  public final LogInLayoutView logInlayoutViewUser;

  @NonNull
  public final TextView tvBindingEmail;

  @NonNull
  public final TextView tvChangePsw;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView wxLogin;

  @Bindable
  protected MainEntity mViewModel;

  protected ActivityLogInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, TextView layoutLogIn, LogInLayoutView logInlayoutViewPsw,
      LogInLayoutView logInlayoutViewUser, TextView tvBindingEmail, TextView tvChangePsw,
      TextView tvPolicy, TextView tvRegister, TextView tvService, TextView wxLogin) {
    // Only the base class sees _localFieldCount; the view parameters are stored unchanged below.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.layoutLogIn = layoutLogIn;
    this.logInlayoutViewPsw = logInlayoutViewPsw;
    this.logInlayoutViewUser = logInlayoutViewUser;
    this.tvBindingEmail = tvBindingEmail;
    this.tvChangePsw = tvChangePsw;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
    this.tvService = tvService;
    this.wxLogin = wxLogin;
  }

  public abstract void setViewModel(@Nullable MainEntity viewModel);

  @Nullable
  public MainEntity getViewModel() {
    // Null until setViewModel runs with a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityLogInBinding>inflateInternal(inflater, R.layout.activity_log_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, null unless one was installed globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached.
    return ViewDataBinding.<ActivityLogInBinding>inflateInternal(inflater, R.layout.activity_log_in, null, false, component);
  }

  public static ActivityLogInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding; the cast narrows it to this type.
    return (ActivityLogInBinding)bind(component, view, R.layout.activity_log_in);
  }
}
